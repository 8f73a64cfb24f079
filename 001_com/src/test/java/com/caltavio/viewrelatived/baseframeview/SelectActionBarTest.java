package com.caltavio.viewrelatived.baseframeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.TextView;

import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.filenodemanage.FileNodeArrayManage;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectActionBarTest {
    private NaviShowView.ActionBarEventImp shownLogic;
    private NaviShowView.EnumActionBarLabel shownLabel;

    @Test
    public void selectModeShowsTheDirectoryBarAndCountsTheSelectedItems() {
        Application app = RuntimeEnvironment.getApplication();
        BaseFileListShowView page = new BaseFileListShowView(app);
        page.setShowOptViewImp(new NaviShowView.ShowActionBarImp() {
            public void showActionBar(NaviShowView.ActionBarEventImp logic, NaviShowView.EnumActionBarLabel label) {
                shownLogic = logic;
                shownLabel = label;
            }

            public void hideActionBar() {
                shownLabel = null;
            }
        });
        page.showDeleteView();
        assertNotNull(shownLogic);
        assertEquals(NaviShowView.EnumActionBarLabel.DIRECTORY, shownLabel);

        TextView title = new TextView(app), selectAll = new TextView(app);
        MainFrameHandleInstance frame = MainFrameHandleInstance.getInstance();
        frame.setNavTitle(title);
        frame.setSelectOperateTv(selectAll);
        FileNodeArrayManage nodes = new FileNodeArrayManage();
        for (int i = 0; i < 3; i++) {
            nodes.getFileNodeArray().add(new FileNode());
        }
        nodes.getFileNodeArray().get(1).setClicked(true);
        frame.setSelectNumberTv(nodes.getClickNumber(), nodes.getFileNodeArray().size());
        assertEquals("已经选定1个", title.getText().toString());
        assertEquals("全选", selectAll.getText().toString());

        nodes.clickAll();
        frame.setSelectNumberTv(nodes.getClickNumber(), nodes.getFileNodeArray().size());
        assertEquals("已经选定3个", title.getText().toString());
        assertEquals("全不选", selectAll.getText().toString());

        page.hideDeleteView();
        assertEquals(null, shownLabel);
    }
}
