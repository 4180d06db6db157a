/*
 * Keeps a shared instance and a stack of activities in static fields; each instance carries an int
 * kind that is fixed when it is built.
 */
package manager;

import android.app.Activity;

import java.util.Stack;

/**
 * The screens opened so far; BaseActivity pushes each one after its setup.
 */
public final class ActivityStack {
    public static ActivityStack instance;
    public static Stack<Activity> activities;

    public final int kind;

    public ActivityStack(int kind) {
        this.kind = kind;
    }
}
