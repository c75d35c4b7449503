/*
 * Looks up runtime resource IDs by name in the calling app's own package, with one helper per
 * resource type, each delegating to Resources.getIdentifier.
 */
package com.obnetix.utils;

import android.content.Context;

public class ResourceUtil {

	public static int getColorId(Context context, String colorId) {
		// getIdentifier returns 0 when no resource of that name and type exists, so callers must
		// check for 0 before using the result.
		return context.getResources().getIdentifier(colorId, "color",
				context.getPackageName());
	}


	public static int getDrawableId(Context context, String drawableId) {
		return context.getResources().getIdentifier(drawableId, "drawable",
			context.getPackageName());
	}


	public static int getId(Context context, String id) {
		return context.getResources().getIdentifier(id, "id",
				context.getPackageName());
	}


	public static int getLayoutId(Context context, String id2) {
		return context.getResources().getIdentifier(id2, "layout",
				context.getPackageName());
	}


	public static int getStringId(Context context, String stringName) {
		return context.getResources().getIdentifier(stringName, "string",
				context.getPackageName());
	}


    /**
     * Style names are resolved the same way, against the context's package.
     */
    public static int getStyleId(Context mContext, String styleName) {
        return mContext.getResources().getIdentifier(styleName, "style", mContext.getPackageName());
    }
}
