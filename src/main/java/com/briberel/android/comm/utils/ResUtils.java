package com.briberel.android.comm.utils;

import android.content.Context;

/**
 * Looks up resources by name at run time in the context's own package. getIdentifier returns 0
 * when no match exists.
 */
public class ResUtils {

    public static int getStringId(Context context, String idName) {
        return getResourceId(context, idName, "string");
    }

    public static int getColorId(Context context, String idName) {
        return getResourceId(context, idName, "color");
    }

    public static int getIdId(Context context, String idName) {
        return getResourceId(context, idName, "id");
    }

    /**
     * For example, "dialog_ad_insert" resolves the layout with that name.
     */
    public static int getLayoutId(Context context, String idName) {
        return getResourceId(context, idName, "layout");
    }

    public static int getStyleId(Context context, String idName) {
        return getResourceId(context, idName, "style");
    }

    public static int getDrawableId(Context context, String idName) {
        return getResourceId(context, idName, "drawable");
    }

    public static int getResourceId(Context context, String idName, String type) {
        return context.getResources().getIdentifier(idName, type, context.getPackageName());
    }

}
