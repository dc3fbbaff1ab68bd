/*
 * Callback taking a selected action bar tab together with a type string.
 */
package com.app.interfaces;

import com.actionbarsherlock.app.ActionBar;

public interface Tablistenerinterface
{
	public void moviestabselected(ActionBar.Tab tab, String type);
}
