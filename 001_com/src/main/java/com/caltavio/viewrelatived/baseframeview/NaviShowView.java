/*
 * Base page that sends navigation requests as Handler messages and sends select-mode requests to a
 * ShowActionBarImp. Both links are set from outside, and each call does nothing while its link is
 * null. Subclasses supply the bar's event handler by overriding getOptFileLogic and their refresh
 * logic in handlerMessageRefreshData.
 */
package com.caltavio.viewrelatived.baseframeview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.caltavio.viewrelatived.baseframeview.navigateview.NavigateView;

/**
 * A page of a NavigateView: talks to the navigate view through its handler and shows or hides the
 * select-mode action bar through showOptViewImp.
 */
public class NaviShowView extends RelativeLayout {

	public enum EnumActionBarLabel {
		DIRECTORY, DOWNLOAD
	}

	// 文件操作的事件: 0 取消, 1 删除, 2 全选, 3 取消全选, 4 重命名, 5 下载
	public interface ActionBarEventImp {
		public void operateFileEvent(int optFileType);
	}

	// 显示/隐藏 actionbar
	public interface ShowActionBarImp {
		public void showActionBar(ActionBarEventImp optFileLogic, EnumActionBarLabel eActionBarLabel);

		public void hideActionBar();
	}

	protected Handler mNavigateViewHandler;
	protected ShowActionBarImp showOptViewImp;

	public NaviShowView(Context context) {
		super(context);
	}

	public void setNavigateViewHandler(Handler handler) {
		mNavigateViewHandler = handler;
	}

	// 入栈一个新的页面
	protected void pushViewToNavigateView(NaviShowView view) {
		sendNavigateMessage(NavigateView.HANDLER_MESSAGE_NAVBAR_PUSH_NEWVIEW, view);
	}

	/**
	 * The flag travels boxed as a Boolean in msg.obj, and the navigate view's handler applies it.
	 */
	protected void showEditButton(boolean isShow) {
		sendNavigateMessage(NavigateView.HANDLER_MESSAGE_SHOW_EDIT_BUTTON, isShow);
	}

	/**
	 * obtainMessage takes a pooled Message. Once clearPropertyInfo has nulled the handler, every
	 * navigation request is silently dropped.
	 */
	private void sendNavigateMessage(int what, Object obj) {
		if (mNavigateViewHandler != null) {
			Message msg = mNavigateViewHandler.obtainMessage(what, obj);
			mNavigateViewHandler.sendMessage(msg);
		}
	}

	// 进入多选状态, 显示actionbar
	public void showDeleteView() {
		if (showOptViewImp != null) {
			// The bar is always labelled DIRECTORY here. With the default getOptFileLogic, the bar
			// receives a null event handler.
			showOptViewImp.showActionBar(getOptFileLogic(), EnumActionBarLabel.DIRECTORY);
		}
	}

	public void hideDeleteView() {
		if (showOptViewImp != null) {
			showOptViewImp.hideActionBar();
		}
	}

	/**
	 * Returns null by default; a subclass overrides this to receive the operation codes listed on
	 * ActionBarEventImp.
	 */
	protected ActionBarEventImp getOptFileLogic() {
		return null;
	}

	// 刷新数据, 子类实现
	public void handlerMessageRefreshData(int type) {
	}

	public void clearPropertyInfo() {
		mNavigateViewHandler = null;
	}

	public ShowActionBarImp getShowOptViewImp() {
		return showOptViewImp;
	}

	public void setShowOptViewImp(ShowActionBarImp showOptViewImp) {
		this.showOptViewImp = showOptViewImp;
	}
}
