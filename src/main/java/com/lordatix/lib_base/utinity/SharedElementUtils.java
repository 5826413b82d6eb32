/*
 * Redirects an activity's exit shared-element transition to the view at another position.
 * bindChildViewProvider stores a mapper from a position to a child of a view's parent, in a static
 * field shared by every caller. applyExitTransitionCallback registers a callback that runs when
 * the transition maps its elements. It fetches the start position, current position and element
 * name through SpUtils, then swaps in the mapped view. The mapper must be bound before the
 * callback runs, or the default mapping is kept.
 */
package com.lordatix.lib_base.utinity;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lordatix.lib_base.k.SpUtils;

import java.util.List;
import java.util.Map;

public class SharedElementUtils {
    public static final String PREFS_NAME = "image_transition_sp";
    public static final String KEY_START_POSITION = "start_position";
    public static final String KEY_CURRENT_POSITION = "current_position";
    public static final String KEY_SHARED_ELEMENTS_NAME = "sharedElements_name";
    // 按位置提供共享元素对应的视图
    private static ViewMapper<Integer, View> viewProvider;

    public interface ViewMapper<Input, Output> {
        Output map(Input s);
    }

    public static void setViewProvider(ViewMapper<Integer, View> viewMapper) {
        viewProvider = viewMapper;
    }

    private static View resolveView(Integer currentPosition) {
        if (viewProvider != null) {
            return viewProvider.map(currentPosition);
        } else
            return null;
    }

    public static void applyExitTransitionCallback(Activity activity) {
        if (isLollipop()) {
            activity.setExitSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    int start = (int) SpUtils.get(activity.getApplicationContext(), PREFS_NAME, KEY_START_POSITION, 0);
                    int current = (int) SpUtils.get(activity.getApplicationContext(), PREFS_NAME, KEY_CURRENT_POSITION, 0);
                    // When the two positions are equal, the framework's own names and views are
                    // left untouched.
                    if (start == current) {
                        return;
                    }
                    String name = (String) SpUtils.get(activity.getApplicationContext(), PREFS_NAME, KEY_SHARED_ELEMENTS_NAME, "");
                    View view = resolveView(current);
                    if (view == null) {
                        return;

                    }
                    // Both collections are cleared so the transition carries only the stored name,
                    // tied to the view at the current position.
                    names.clear();
                    names.add(name);
                    sharedElements.clear();
                    sharedElements.put(name, view);
                }
            });
        }
    }

    /**
     * setExitSharedElementCallback exists only from API level 21, which this check gates.
     */
    public static boolean isLollipop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        } else {
            return false;
        }
    }

    public static void bindChildViewProvider(View view, boolean isSiglePic) {
        ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }
        if (parent != null && parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            setViewProvider(new ViewMapper<Integer, View>() {
                @Override
                public View map(Integer position) {
                    // Positions above the child count return null here. A position equal to the
                    // count, or a negative one, also ends as null, because getChildAt returns null
                    // for an index out of range.
                    if (group.getChildCount() < position.intValue()) {
                        return null;
                    } else {
                        return group.getChildAt(position.intValue());
                    }
                }
            });
        }
    }

}
