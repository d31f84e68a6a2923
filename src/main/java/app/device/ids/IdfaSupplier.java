/*
 * Passes "idfa" to the base constructor and loads the id through IdfaReader with the stored
 * context.
 */
package app.device.ids;

import android.content.Context;

import app.device.ids.core.util.IdfaReader;

public class IdfaSupplier extends AbstractIdSupplier {

	private Context appContext;
	public IdfaSupplier(Context ctx){
		super("idfa");
		appContext=ctx;
	}
	@Override
	public String loadId() {
		String result=IdfaReader.getIdfa(appContext);
		// A null read becomes "", so this method never returns null.
		return result==null?"":result;
	}
}
