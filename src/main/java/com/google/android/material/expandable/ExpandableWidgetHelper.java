/*
 * Exposes an expanded-state query, a get and set pair for an int component id hint, and
 * instance-state save and restore methods that exchange a Bundle.
 */
package com.google.android.material.expandable;

import android.os.Bundle;

public final class ExpandableWidgetHelper {


	public boolean isExpanded() {
		throw null;
	}


	public int getExpandedComponentIdHint() {
		throw null;
	}


	public void setExpandedComponentIdHint(int expandedComponentIdHint) {
		throw null;
	}


	public Bundle onSaveInstanceState() {
		throw null;
	}


	public void onRestoreInstanceState(Bundle bundle) {
		throw null;
	}
}
