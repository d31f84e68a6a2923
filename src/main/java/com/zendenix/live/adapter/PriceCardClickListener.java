/*
 * Click listener tied to one fixed position that passes each click, with its view, to the price
 * card adapter's onItemClick.
 */
package com.zendenix.live.adapter;

import android.view.View;

public final class PriceCardClickListener implements View.OnClickListener {
	private final PriceCardAdapter handler;
	private final int position;
	public  PriceCardClickListener(PriceCardAdapter adapter,int p){
		this.handler=adapter;
		this.position=p;
	}
	@Override
	public final void onClick(View view) {
		this.handler.onItemClick(this.position,view);
	}
}
