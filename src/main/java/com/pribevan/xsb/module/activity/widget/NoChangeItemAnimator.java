/*
 * Default item animator with change animations off, so updated items redraw without a cross-fade.
 */
package com.pribevan.xsb.module.activity.widget;

import android.support.v7.widget.DefaultItemAnimator;

public class NoChangeItemAnimator extends DefaultItemAnimator {
    public NoChangeItemAnimator(){
        super();
        setSupportsChangeAnimations(false);
    }
}
