package br.com.draderex.tpnlibrary;

import android.app.Activity;

/**
 * Amazon in-app purchasing. Its SDK is not in this build, so nothing is loaded, bought or restored.
 */
public class TPNAmazonIAP {

	public TPNAmazonIAP(Activity activity) {
	}

	public class initFunction extends NamedFunction {
	}

	public class purchaseFunction extends NamedFunction {
	}

	public class restoreFunction extends NamedFunction {
	}

	public class loadItemsFunction extends NamedFunction {
	}
}
