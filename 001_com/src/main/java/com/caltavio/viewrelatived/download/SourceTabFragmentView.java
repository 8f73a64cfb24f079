/*
 * Builds a tab page by inflating its layout, finding the list view and showing the empty view. It
 * also fills wholeFiles with six fixed labels. Its click handler shows a short toast for whichever
 * view it is registered on.
 */
package com.caltavio.viewrelatived.download;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.caltavio.application.R;

import java.util.ArrayList;
import java.util.List;

public class SourceTabFragmentView extends Fragment implements OnClickListener{
    
    private View mRootView;
    
    private ListView wholeListView;
    private List<String> wholeFiles ;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the container adds the view itself; initUI and the
        // later steps all read mRootView, so it must be assigned first.
        mRootView=inflater.inflate(R.layout.main_tab_video, container, false);
        initUI();
        initObjectValues();
        return mRootView;
    }
    
    private void initUI() {
        wholeListView = (ListView)mRootView.findViewById(R.id.whole_files_listview);
    }

    private void initObjectValues() {
        addFileNode();
        showEmptyView(true);
    }

    private void showEmptyView(boolean show) {
        // The empty view is looked up on each call, and when the layout has no such id the
        // visibility change is skipped.
        View emptyView = mRootView.findViewById(R.id.empty_view);
        if(emptyView != null){
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(v.getContext(), "哈哈", Toast.LENGTH_SHORT).show();
    }
    
    private void addFileNode(){
        // Each call replaces the list with a new one holding six fixed labels in insertion order.
        wholeFiles = new ArrayList<String>();
        wholeFiles.add("音乐");
        wholeFiles.add("图片");
        wholeFiles.add("电影");
        wholeFiles.add("历史");
        wholeFiles.add("亲爱的");
        wholeFiles.add("变形精钢");
    }
}
