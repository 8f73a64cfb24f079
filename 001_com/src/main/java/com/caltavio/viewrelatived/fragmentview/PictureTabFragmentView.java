/*
 * Shows a file list behind a loading view: the adapter is bound to wholeFiles, and when that list
 * is empty a worker thread waits three seconds and then messages mHandler. On the UI thread,
 * mHandler refreshes the adapter and swaps the loading view for the list.
 */
package com.caltavio.viewrelatived.fragmentview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caltavio.application.R;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.viewrelatived.adapter.FileNodeAdapter;

import java.util.ArrayList;
import java.util.List;

public class PictureTabFragmentView extends Fragment implements View.OnClickListener{

	private View mRootView;
	private ListView wholeListView;
	private LinearLayout loadingView;
	private List<FileNode> wholeFiles = new ArrayList<FileNode>();
	private FileNodeAdapter pictureAdapter;
	/**
	 * Any message triggers the refresh; the what value is not checked.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			addFileNode();
			pictureAdapter.notifyDataSetChanged();
			showListView();
		};
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.main_tab_whole, container, false);
		
		initUI(mRootView);
		
		initObjectValues();
		return mRootView;
	}

	@Override
	public void onClick(View v) {
		
	}


	private void initUI(View v){
		wholeListView = (ListView) v.findViewById(R.id.whole_files_listview);
		loadingView = (LinearLayout) mRootView.findViewById(R.id.check_version_loading);
	}
	
	private void initObjectValues(){
		pictureAdapter = new FileNodeAdapter(getActivity(), wholeFiles);
		
		wholeListView.setAdapter(pictureAdapter);
		
		// wholeFiles is never null here, so on a fresh fragment the delayed load always runs; a
		// list that already has entries is shown at once.
		if(wholeFiles != null && wholeFiles.size() == 0){
			new Thread(new UpdateDataRunnbale()).start();
		}else{
			showListView();
		}
		
	}
	
	private void showListView(){
		wholeListView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
	}
	
	class UpdateDataRunnbale implements Runnable{

		@Override
		public void run() {
			try {
				// An interrupted sleep is only logged; the message is still sent, so the list
				// appears early.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				LogSH.writeMsg(e);
			}
			mHandler.sendEmptyMessage(0);
		}
		
	}
	
	private void addFileNode() {
	}

}
