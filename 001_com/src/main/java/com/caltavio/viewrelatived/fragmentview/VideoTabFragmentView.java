/*
 * Shows the video tab's list: the adapter is bound to a new, empty FileNode list and the layout's
 * empty view is made visible.
 */
package com.caltavio.viewrelatived.fragmentview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.caltavio.application.R;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.viewrelatived.adapter.FileNodeAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoTabFragmentView extends Fragment implements View.OnClickListener{
	private View mRootView;
	private ListView wholeListView;
	private List<FileNode> wholeFiles;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.main_tab_video, container, false);
		
		initUI();
		
		initObjectValues();
		return mRootView;
	}

	@Override
	public void onClick(View v) {
		
	}


	private void initUI(){
		wholeListView = (ListView) mRootView.findViewById(R.id.whole_files_listview);
	}
	
	private void initObjectValues(){
		// wholeFiles is null until addFileNode runs, so that call must come before clear; the list
		// then holds nothing, so the empty view is always shown.
		addFileNode();
		wholeFiles.clear();
		FileNodeAdapter videoAdapter = new FileNodeAdapter(getActivity(), wholeFiles);
		wholeListView.setAdapter(videoAdapter);
		showEmptyView(true);
	}
	
	
    private void showEmptyView(boolean show){
    	View emptyView = mRootView.findViewById(R.id.empty_view);
    	// Tolerates a layout without an empty_view, in which case nothing changes.
    	if(emptyView != null){
    		emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    	}
    }
	
	private void addFileNode() {
		wholeFiles = new ArrayList<FileNode>();
	}
}
