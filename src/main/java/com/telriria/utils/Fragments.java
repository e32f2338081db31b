/*
 * Static helpers around FragmentManager. They swap the fragment in a container, find a fragment by
 * its class-name tag, and clear the back stack.
 */
package com.telriria.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class Fragments {

    // A fragment is tagged with its class name unless a tag is given, so getByTag finds it by class.
    public static void replace(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag, boolean addToBackStack) {
        String fragmentTag = tag != null ? tag : fragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerId, fragment, fragmentTag);
        if (addToBackStack) {
            transaction.addToBackStack(fragmentTag);
        }
        // commit schedules the transaction rather than running it at once, so getByTag may not see
        // the new fragment right after this returns.
        transaction.commit();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T getByTag(FragmentManager fragmentManager, Class<T> clazz) {
        return (T) fragmentManager.findFragmentByTag(clazz.getName());
    }

    public static void popEntireBackStack(FragmentManager fragmentManager) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the stack.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
