/*
 * Shows text as a short toast through the application context stored by ShoppingGuideApplication,
 * so that context must be set first.
 */
package com.elrevel.shoppingguide.widget.toast;

import android.widget.Toast;

import com.elrevel.shoppingguide.ShoppingGuideApplication;

/**
 * Shows short toasts.
 */
public class ToastHelper {

    public static void show(String text) {
        Toast.makeText(ShoppingGuideApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }
}
