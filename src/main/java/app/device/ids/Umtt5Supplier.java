package app.device.ids;

import android.content.Context;

import java.lang.reflect.Method;

public class Umtt5Supplier extends AbstractIdSupplier {

	private Context appContext;
	public Umtt5Supplier(Context ctx){
		super("umtt5");
		appContext=ctx;
	}
	@Override
	public String loadId() {
		String result=null;
		// Looked up by reflection; stays null if the class or method is missing
		try {
			Class clazz= Class.forName("com.umeng.commonsdk.internal.utils.\u4e3e\u676f\u9080\u660e\u6708");
			if(null!=clazz){
				Method method=clazz.getMethod("getUmtt5", new Class[]{Context.class});
				// The Class is passed as receiver, which static methods ignore; a non-String
				// result throws and is swallowed.
				result=(String)method.invoke(clazz,new Object[]{appContext});
			}
		} catch (Throwable e) {
		}
		// Can return null.
		return result;
	}
}
