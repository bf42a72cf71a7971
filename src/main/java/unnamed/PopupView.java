package unnamed;

import android.content.Context;
import android.view.View;

/**
 * 代码建出的一块界面：它的 Context 与根视图
 */
public interface PopupView {
    Context getContext();

    View getRoot();
}
