/*
 * Lets the user browse local storage, tick files and queue them for transfer to a chosen
 * destination. Each listing request runs on a new thread through FileListDataSourceRunnable; the
 * data source reports a status through iDataSourceHandleCallBack, which handlerDataCallback turns
 * into a message for updataUIHandler so the list, empty view and title are refreshed on the UI
 * thread. currentDirectoryHierarchy is the depth counter shared by startGetFileListData,
 * openFileNode and backToProviousDir. Ticking files slides in a bottom bar; its text opens
 * SelectUploadPathActivity, whose result sets uploadPath, and uploadFile then fills the shared
 * batch object, starts the copy tasks and hands over to TransfersActivity.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.datasource.explore.ExplorerLocalDataSourceHandle;
import com.caltavio.handlerelatived.datasource.iface.IDataSourceHandleCallBack;
import com.caltavio.handlerelatived.datasource.thread.FileListDataSourceRunnable;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.transfer.handlemode.BatchTransferTaskObject;
import com.caltavio.transfer.instance.TransferFileHandleInStance;
import com.caltavio.transfer.view.SelectFileListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectDownloadPathActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Extra keys for reading the chosen destination path and its display name from the result
     * Intent in onActivityResult.
     */
    public static final String UPLOAD_PATH = "upload_path";
    public static final String UPLOAD_PATH_NAME = "upload_path_name";
    private TextView toolbarTittleTv;

    private ListView showContentListView;
    private View emptyView, loadingView;
    private View backPreviousView;
    protected IDataSourceHandleCallBack iDataSourceHandleCallBack;
    private FileListDataSourceHandle filelistDataSourceHandle;
    private FileNode currentFileNode;
    private TextView selectAllButton;
    private View uploadDirectoryRL;
    private TextView uploadDirectoryTv;

    private SelectFileListAdapter mSelectFileListAdapter;

    /**
     * Looked up by current folder path in handlerMessageUpdata; a non-empty entry replaces the
     * decoded disk name in the title.
     */
    private Map<String, String> fileNodeMaps = new HashMap<String, String>();

    /**
     * Duration in milliseconds of both bottom bar slide animations.
     */
    public final static int FADEOUT_FADEIN_TIME = 200;

    public final static int HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED = 240;
    public final static int HANDLER_MESSAGE_SHOW_UPLOAD_DIRECTORY_VIEW = 241;

    public final static int HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS = 0xff;

    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs the
     * activity; background listing threads reach the views only through messages posted here.
     */
    private Handler updataUIHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            // Any message id other than the three below falls through to default and changes
            // nothing.
            super.dispatchMessage(msg);
            switch (msg.what) {
            case HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED:
                handlerMessageUpdata(HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED);
                break;
            case HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS:
                handlerMessageUpdata(HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS);
                break;
            case HANDLER_MESSAGE_SHOW_UPLOAD_DIRECTORY_VIEW:
                showUploadDirectoryView();
                break;
            default:
                break;
            }

        }
    };

    /**
     * Destination handed to the batch object; stays empty until SelectUploadPathActivity returns
     * RESULT_CODE.
     */
    private String uploadPath = "";
    /**
     * 0 before the first listing, 1 at the root list, plus one per opened folder.
     */
    private int currentDirectoryHierarchy = 0;
    public final static int REQUEST_CODE = 1;
    public final static int RESULT_CODE = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_upload_file);
        initUI();
        initDataOject();
        startGetFileListData();
    }

    private void initUI() {
        backPreviousView = findViewById(R.id.directory_topbar_back_rl);
        backPreviousView.setOnClickListener(this);
        toolbarTittleTv = (TextView) findViewById(R.id.select_local_file_topbar_title_tv);
        toolbarTittleTv.setSelected(true);
        toolbarTittleTv.setText(R.string.local_file_manager);
        selectAllButton = (TextView) findViewById(R.id.transfer_edit_list_btn);
        selectAllButton.setOnClickListener(this);
        showContentListView = (ListView) findViewById(R.id.select_file_lsitview);

        emptyView = findViewById(R.id.empty_view);
        loadingView = findViewById(R.id.check_version_loading);
        uploadDirectoryRL = findViewById(R.id.uploading_directory_rl);
        uploadDirectoryTv = (TextView) findViewById(R.id.upload_directory_tv);
        uploadDirectoryTv.setSelected(true);
        uploadDirectoryTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadDirectory();
            }
        });
        // The loading view stays visible until the first status message reaches
        // handlerMessageUpdata.
        showLoadingView(true);
        enableUploadSelectAllFileBtn(true);
    }

    private void initDataOject() {
        // Must run before the handle is built so a non-null callback is passed to its constructor.
        initRecallDataInterfaces();
        filelistDataSourceHandle = new ExplorerLocalDataSourceHandle(iDataSourceHandleCallBack, false);
        // The adapter is given the handle's own FileNode list, so after
        // syncFileListToFileNodeArray refills it only notifyDataSetChanged is needed.
        mSelectFileListAdapter = new SelectFileListAdapter(this, filelistDataSourceHandle.getFileNodeArrayManage()
                .getFileNodeArray(), updataUIHandler, true, new SelectFileListAdapter.DisplayBottomBarImpl() {
            @Override
            public void show(boolean isShow) {
                // Hiding is skipped while the handle's click file node is still marked clicked, so
                // the bar stays visible as long as that node stays selected.
                if (isShow) {
                    showUploadDirectoryView();
                } else {
                    FileNode fileNode = filelistDataSourceHandle.getFileNodeArrayManage().getClickFileNode();
                    if (fileNode != null && fileNode.isClicked()) {
                        return;
                    } else {
                        hideUploadDirectoryView();
                    }
                }
            }
        });
        showContentListView.setAdapter(mSelectFileListAdapter);
        showContentListView.setOnItemClickListener(this);
    }

    private void startGetFileListData() {
        // Moves the counter from 0 to 1, marking the root level at which a back press finishes the
        // activity.
        currentDirectoryHierarchy++;
        requestRootDirectoryList();
    }

    private void showLoadingView(boolean isShow) {
        loadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Toggles by comparing the button label: "all select" ticks every node and shows the bar, the
     * cancel label unticks all and hides it. A label matching neither leaves selectText empty, so
     * the button text is cleared.
     */
    public void uploadSelectAllFileMethod() {
        TextView selectAll = (TextView) findViewById(R.id.transfer_edit_list_btn);
        String selectText = "";
        if (selectAll.getText().equals(getResources().getString(R.string.all_select))) {
            selectText = getResources().getString(R.string.upload_cancel_all_select);
            filelistDataSourceHandle.getFileNodeArrayManage().clickAll();
            showUploadDirectoryView();
        } else if (selectAll.getText().equals(getResources().getString(R.string.upload_cancel_all_select))) {
            selectText = getResources().getString(R.string.all_select);
            filelistDataSourceHandle.getFileNodeArrayManage().unClickAll();
            hideUploadDirectoryView();
        }
        selectAll.setText(selectText);
        mSelectFileListAdapter.notifyDataSetChanged();
    }

    private void enableUploadSelectAllFileBtn(boolean flag) {
        TextView selectAll = (TextView) findViewById(R.id.transfer_edit_list_btn);
        selectAll.setEnabled(flag);
    }

    protected void initRecallDataInterfaces() {
        iDataSourceHandleCallBack = new IDataSourceHandleCallBack() {
            @Override
            public void finishAcceptDataHandle(int acceptStatus) {
                handlerDataCallback(acceptStatus);
            }
        };
    }

    /**
     * Runs on the listing thread. Status 0 maps to the success id and 1 to the failure id; any
     * other status keeps what at -1, which the handler's default case ignores.
     */
    protected void handlerDataCallback(int acceptStatus) {

        if (updataUIHandler != null) {
            int what = -1;
            Message msg = updataUIHandler.obtainMessage();
            msg.arg2 = acceptStatus;
            switch (acceptStatus) {
            case 0:
                what = HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS;
                break;
            case 1:
                what = HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED;
                break;
            default:
                break;
            }
            msg.what = what;
            updataUIHandler.sendMessage(msg);
        }
    }

    /**
     * On success the fetched list is synced into the adapter's array and either the list or the
     * empty view is shown; on failure both are hidden. The title is then set in rising priority:
     * decoded disk name, a stored folder name, and finally the fixed local file manager title
     * whenever the path status is 1.
     */
    protected void handlerMessageUpdata(int isSuccessflag) {
        int maxcount;
        showLoadingView(false);
        if (isSuccessflag == HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS && filelistDataSourceHandle != null) {
            filelistDataSourceHandle.syncFileListToFileNodeArray();
            maxcount = filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray().size();
            if (maxcount == 0) {
                showContentListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                showContentListView.setVisibility(View.VISIBLE);
            }
            mSelectFileListAdapter.notifyDataSetChanged();
        } else {
            showContentListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
        String fileDevName = "";
        if ((fileDevName = filelistDataSourceHandle.getCurrentDiskName()) != null) {
            toolbarTittleTv.setText(UtilTools.getUTF8CodeInfoFromURL(fileDevName));
            String diskRootName = fileNodeMaps.get(filelistDataSourceHandle.getCurFolderPath());
            if (diskRootName != null && !diskRootName.equals("")) {
                toolbarTittleTv.setText(diskRootName);
            }
        }

        if (filelistDataSourceHandle.getCurPathStatus() == 1) {
            toolbarTittleTv.setText(R.string.local_file_manager);
        }

    }

    private void requestRootDirectoryList() {
        // Mode 1 lists the root; the mode 2 and mode 3 requests below take a device root path and
        // a folder relative path respectively.
        new Thread(new FileListDataSourceRunnable(filelistDataSourceHandle, 1)).start();
    }

    private void requestFolderFileList(String openFolderRelativePath) {
        Thread thread = new Thread(new FileListDataSourceRunnable(filelistDataSourceHandle, 3,
                openFolderRelativePath));
        thread.start();
    }

    private void requestRootPathFileList(String devRootPath) {
        Thread thread = new Thread(new FileListDataSourceRunnable(filelistDataSourceHandle, 2, devRootPath));
        thread.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.transfer_edit_list_btn:
            uploadSelectAllFileMethod();
            break;
        case R.id.directory_topbar_back_rl:
            backToProviousDir();
            break;
        default:
            break;
        }
    }

    /**
     * The result comes back through onActivityResult with REQUEST_CODE.
     */
    public void uploadDirectory() {
    	Intent intent = new Intent(this, SelectUploadPathActivity.class);
    	startActivityForResult(intent, REQUEST_CODE);
    	overridePendingTransition(R.anim.push_down_in, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only the pairing of REQUEST_CODE with RESULT_CODE counts as a chosen destination; any
    	// other result leaves uploadPath and the label unchanged.
    	if(requestCode == REQUEST_CODE && resultCode == RESULT_CODE){
    		uploadPath = data.getStringExtra(UPLOAD_PATH);
    		String uploadPathName = data.getStringExtra(UPLOAD_PATH_NAME);
    		uploadDirectoryTv.setText(uploadPathName);
    	}
    	super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * The View parameter is not read; the bar is hidden and the ticked nodes are queued with the
     * current folder path as their origin.
     */
    public void uploadFile(View v) {
    	hideUploadDirectoryView();
    	copyFileNodeList(filelistDataSourceHandle.getCurFolderPath());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        currentFileNode = (FileNode) parent.getItemAtPosition(position);
        openFileNode(currentFileNode);
    }

    /**
     * Only nodes of type 1 or 24 open a folder and raise the hierarchy by one; other types
     * open nothing. backToProviousDir lowers it again on each back press.
     */
    protected void openFileNode(FileNode fileNode) {
        if (fileNode.getFileTypeMarked() == 1) {
            currentDirectoryHierarchy++;
            openChildFolderCommandHandle(fileNode);
        } else if (fileNode.getFileTypeMarked() == 24) {
            currentDirectoryHierarchy++;
            openChildFolderCommandHandle(fileNode);
        }
    }

    protected void openChildFolderCommandHandle(FileNode fileNode) {
        if (filelistDataSourceHandle != null) {
            // The root path is read and written back unchanged; only the sort type and the current
            // disk name are really altered here.
            String diskRootPath = filelistDataSourceHandle.getRootFolderPath();
            String openFolderFileRelativePath = filelistDataSourceHandle.getCurFolderPath();
            int browserViewMode = filelistDataSourceHandle.getCurPathStatus();
            // Example: current path "/Music" and node name "a" give "/Music/a".
            openFolderFileRelativePath += "/" + fileNode.getFileName();
            filelistDataSourceHandle.setRootFolderPath(diskRootPath);
            filelistDataSourceHandle.setSortType(204);
            String fileName = "";
            showLoadingView(true);
            // Status 1 means the list shows devices, so the node's device path is requested as a
            // new root; otherwise the joined relative path is requested. Only the non-root name is
            // URL-decoded for the title.
            if (browserViewMode == 1) {
                requestRootPathFileList(fileNode.getFileDevPath());
                fileName = fileNode.getFileName();
            } else if (browserViewMode != 1) {
                requestFolderFileList(openFolderFileRelativePath);
                fileName = UtilTools.getUTF8CodeInfoFromURL(fileNode.getFileName());
            }
            filelistDataSourceHandle.setCurrentDiskName(fileName);
        }
    }

    /**
     * Example with counter 3: the parent folder is requested and the counter drops to 2; a back
     * press at 2 reloads the root list under the app name and drops to 1; a back press at 1 calls
     * finish.
     */
    private void backToProviousDir() {

        if (currentDirectoryHierarchy == 1) {
            finish();
        }
        String currentDevName = "";
        String folderRelativePath = filelistDataSourceHandle.getCurFolderPath();
        int browserViewMode = filelistDataSourceHandle.getCurPathStatus();
        String previousDirRelativePath = "";
        // Leaves the parent path empty at the top level, so nothing is derived from an empty
        // string.
        if (!folderRelativePath.equals("")) {
            previousDirRelativePath = UtilTools.getPrefixSpecialFromName(folderRelativePath);
            LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "previousDir : " + previousDirRelativePath);
        }

        // Status 3 takes precedence over the depth check and requests the parent through the
        // device root mode, leaving the disk name empty.
        if (browserViewMode == 3) {
            requestRootPathFileList(previousDirRelativePath);
        } else if (currentDirectoryHierarchy == 2) {
            requestRootDirectoryList();
            currentDevName = getResources().getString(R.string.App_Name);
        } else {
            currentDevName = UtilTools.getSpecialFromName(previousDirRelativePath);
            requestFolderFileList(previousDirRelativePath);
        }
        filelistDataSourceHandle.setCurrentDiskName(currentDevName);
        currentDirectoryHierarchy--;
    }
    
    /**
     * Returns early when the bar is already gone; otherwise the slide-out ends with the shared
     * listener switching it to GONE.
     */
    private void hideUploadDirectoryView(){
    	if(uploadDirectoryRL.getVisibility() == View.GONE){
    		return;
    	}
    	fadeOutAnimation(uploadDirectoryRL, uploadDirectoryRL.getMeasuredHeight());
    }

    /**
     * copyFileNode is set true and then false before queueing, so only false takes effect. The
     * destination is uploadPath with source 2, and once tasks are added and started this activity
     * is replaced by the transfer screen.
     */
    protected void addFileNodeListToBatchObject(int originSource, boolean isDelOrigin, String originPath) {
        List<FileNode> clipBoardArray = filelistDataSourceHandle.getFileNodeArrayManage().getAllClickedFileNode();
        BatchTransferTaskObject mBatchTransferTaskObject = TransferFileHandleInStance.getInstance().getTransferFileParserHandle().getBatchObject();
        mBatchTransferTaskObject.setClipBoardArray(clipBoardArray);
        mBatchTransferTaskObject.setDelOrigin(isDelOrigin);
        mBatchTransferTaskObject.setCopyFile(true);
        mBatchTransferTaskObject.setOriginSource(originSource);
        mBatchTransferTaskObject.setOriginPath(originPath);

        mBatchTransferTaskObject.setCopyFile(false);
        mBatchTransferTaskObject.setDestiPath(uploadPath);
        mBatchTransferTaskObject.setDestiSource(2);
        TransferFileHandleInStance.getInstance().getTransferFileParserHandle().addCopyTaskFileArrayFromBatch();
        TransferFileHandleInStance.getInstance().getTransferFileParserHandle().beginCopyTaskFileHandleProcess();
        showTransferManageActivity();
    }

    protected void copyFileNodeList(String filePath) {
        // Origin source 1 with isDelOrigin false queues copies and keeps the original files.
        addFileNodeListToBatchObject(1, false, filePath);
    }

    private void downloadFileForPaust() {
        addTransferFileInfoFromBatchObject(2);
    }

    /**
     * Reuses whatever clipboard and origin path the shared batch object already holds; with an
     * empty clipboard nothing is queued and no screen change happens.
     */
    protected void addTransferFileInfoFromBatchObject(int type) {
        BatchTransferTaskObject mBatchTransferTaskObject = TransferFileHandleInStance.getInstance().getTransferFileParserHandle().getBatchObject();
        String originPath = mBatchTransferTaskObject.getOriginPath();
        if (mBatchTransferTaskObject.getClipBoardArray().size() == 0) {
            return;
        }
        mBatchTransferTaskObject.setCopyFile(false);
        mBatchTransferTaskObject.setDestiPath(uploadPath);
        mBatchTransferTaskObject.setDestiSource(type);
        TransferFileHandleInStance.getInstance().getTransferFileParserHandle().addCopyTaskFileArrayFromBatch();
        TransferFileHandleInStance.getInstance().getTransferFileParserHandle().beginCopyTaskFileHandleProcess();
        showTransferManageActivity();
    }

    public void showTransferManageActivity() {
        Intent mIntent = new Intent(this, TransfersActivity.class);
        startActivity(mIntent);
        // Finishing here means a back press from the transfer screen does not return to this
        // picker.
        this.finish();
    }
    
    /**
     * Called with 0 as the start offset, so the translation is 0 to 0 and the bar appears only
     * when the 200 ms animation ends and the listener makes it VISIBLE.
     */
    private void showUploadDirectoryView(){
    	if(uploadDirectoryRL.getVisibility() == View.VISIBLE){
    		return;
    	}
    	fadeInAnimation(uploadDirectoryRL, 0);
    }
    
    private void fadeOutAnimation(View v, float fromY) {
        // Measures the view with unspecified size constraints; the offset this animation uses was
        // already read by the caller.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Animation controlTranslateAnimation = new TranslateAnimation(0, 0, 0, fromY);
        controlTranslateAnimation.setDuration(FADEOUT_FADEIN_TIME);
        controlTranslateAnimation.setAnimationListener(mControlAnimationListener);
        v.startAnimation(controlTranslateAnimation);
    }

    private void fadeInAnimation(View v, float fromY) {
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Animation controlTranslateAnimation = new TranslateAnimation(0, 0, fromY, 0);
        controlTranslateAnimation.setDuration(FADEOUT_FADEIN_TIME);
        controlTranslateAnimation.setAnimationListener(mControlAnimationListener);
        v.startAnimation(controlTranslateAnimation);
    }

    private Animation.AnimationListener mControlAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        // Shared by both animations, so visibility is decided by flipping the current state rather
        // than by which animation ran: GONE becomes VISIBLE and anything else becomes GONE.
        @Override
        public void onAnimationEnd(Animation animation) {
            if (uploadDirectoryRL.getVisibility() == View.GONE) {
                uploadDirectoryRL.setVisibility(View.VISIBLE);
            } else {
                uploadDirectoryRL.setVisibility(View.GONE);
            }
        }
    };
}
