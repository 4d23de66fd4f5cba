/*
 * Forces one line that ends in an ellipsis; it has only the (Context, AttributeSet) constructor,
 * the one layout inflation calls.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A one-line TextView that ends text that does not fit with an ellipsis. */
public class AutoEllipsizedTextView extends TextView {

	public AutoEllipsizedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.END);
	}
}
