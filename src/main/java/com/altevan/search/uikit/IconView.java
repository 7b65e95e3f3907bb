/*
 * A text view whose three constructors each apply the cached UIHelper.Icons typeface right after
 * super(), so views built in code and views inflated from XML share that font.
 */
package com.altevan.search.uikit;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.altevan.search.helpers.UIHelper;

public class IconView extends AppCompatTextView {
    public IconView(Context context){
        super(context);

        // If the asset cannot be loaded, this gets the default typeface instead.
        this.setTypeface(UIHelper.getTypeface(context, UIHelper.Icons));
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setTypeface(UIHelper.getTypeface(context, UIHelper.Icons));
    }

    public IconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle) ;

        this.setTypeface(UIHelper.getTypeface(context, UIHelper.Icons));
    }

}
