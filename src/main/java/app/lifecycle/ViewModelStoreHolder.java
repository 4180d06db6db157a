package app.lifecycle;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.g_2;

import java.io.PrintWriter;

/**
 * 绑定到所有者及其 ViewModelStore 的抽象管理类
 */
public abstract class ViewModelStoreHolder {

    /**
     * The owner must be both g_2 and ViewModelStoreOwner. Its store is read once, here.
     */
    public static <T extends g_2 & ViewModelStoreOwner> ViewModelStoreHolder create(T owner) {
        return new ViewModelStoreHolderImpl(owner, owner.getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String prefix, PrintWriter writer);
}
