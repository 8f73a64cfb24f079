/*
 * Shows in-progress copy tasks and lets a tap on a row pause or resume that task through the
 * shared TransferFileParserHandle. The rows come from the "CopyTaskInfoBeans" argument, shown
 * through a TransferAdapter. Once a caller registers the receiver with
 * registerBoadcastReceiverHandle, three broadcast actions are turned into messages for mHandler,
 * which logs and redraws the list. The same context must later be passed to
 * unRegisterBoadcastReceiverHandle. The redraws repaint the list but do not change its contents;
 * only notifyDataSetChanged(list) replaces them.
 */
package com.caltavio.transfer.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.caltavio.application.R;
import com.caltavio.common.utils.App;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;
import com.caltavio.transfer.handlemode.TransferFileParserHandle;
import com.caltavio.transfer.instance.TransferFileHandleInStance;

import java.util.ArrayList;
import java.util.List;

public class TransferingFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "TransferingFragment";

    /**
     * Kept apart from datas, which is the list handed to the adapter. Only
     * getTransferingCurrentTasksFromDatabase fills this one.
     */
    private ArrayList<CopyTaskInfoBean> transferingFileBeans=new ArrayList<>();

    private TransferFileParserHandle fileParserHandle;

    private TransferAdapter adapter;

    private ListView lv;

    private ArrayList<CopyTaskInfoBean> datas;

    private Bundle bundle;

    private TransferReceiver transferReceiver;

    /**
     * A Handler built with no arguments binds to the Looper of the thread creating the fragment,
     * normally the main thread, so handleMessage can touch the adapter there. It needs the adapter
     * that onCreateView creates when the argument list is present.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg){
            // Each code listed below, from 40 to 204, logs its number and redraws the list. Any
            // other value, including 0, is ignored.
            switch(msg.what){
                case 40:
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 40");
                    adapter.notifyDataSetChanged();
                    break;
                case 41:
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 41");
                    adapter.notifyDataSetChanged();
                    break;

                case 50:
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 50");
                    adapter.notifyDataSetChanged();
                    break;
                case 51:
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 51");
                    adapter.notifyDataSetChanged();
                    break;

                case 60:
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 60");
                    adapter.notifyDataSetChanged();
                    break;
                case 61:
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 61");
                    adapter.notifyDataSetChanged();
                    break;

                case 101:
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 101");
                    adapter.notifyDataSetChanged();
                    break;
                case 102:
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 102");
                    adapter.notifyDataSetChanged();
                    break;
                case 103:
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 103");
                    adapter.notifyDataSetChanged();
                    break;
                case 104:
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 104");
                    adapter.notifyDataSetChanged();
                    break;

                case 201:
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 201");
                    adapter.notifyDataSetChanged();
                    break;
                case 202:
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 202");
                    adapter.notifyDataSetChanged();
                    break;
                case 203:
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 203");
                    adapter.notifyDataSetChanged();
                    break;
                case 204:
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 204");
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Replaces the contents of datas in place, keeping the same list object. This needs
     * onCreateView to have set datas and adapter, otherwise it throws NullPointerException.
     */
    public void notifyDataSetChanged(ArrayList<CopyTaskInfoBean> transferingFileBeans){
        datas.clear();
        datas.addAll(transferingFileBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_transfer_ing,null);

        bundle = getArguments();
        // The handle comes from the shared singleton instance. The command methods below fetch it
        // again from the singleton instead of using this field.
        fileParserHandle= TransferFileHandleInStance.getInstance().getTransferFileParserHandle();

        lv = (ListView) view.findViewById(R.id.transfer_ing_fragment_list);

        // getArguments() must be non-null, as it is when the pager adapter created this fragment.
        // With no list under the key, neither datas nor adapter is set.
        if(bundle.getSerializable("CopyTaskInfoBeans")!=null){
            datas = (ArrayList<CopyTaskInfoBean>) bundle.getSerializable("CopyTaskInfoBeans");
            Log.i(TAG, "datas" + datas.size());
            adapter = new TransferAdapter(getActivity(),datas);
            lv.setAdapter(adapter);
        }

        // Without an adapter the list has no rows, so onItemClick cannot fire and reach a null
        // datas.
        lv.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
        // Reads the list from the arguments again into datas before redrawing. The adapter built
        // in onCreateView from the same bundle is what makes the notify call possible.
        if(bundle.getSerializable("CopyTaskInfoBeans")!=null) {
            datas = (ArrayList<CopyTaskInfoBean>) bundle.getSerializable("CopyTaskInfoBeans");
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // The tapped position picks the bean from datas, and its status decides which command is
        // sent. The list is redrawn straight after the command call.
        CopyTaskInfoBean mCopyTaskInfoBean=datas.get(position);
        changeTaskStateCommand(mCopyTaskInfoBean);
        adapter.notifyDataSetChanged();
    }
    /**
     * Status 1 or 2 deletes this specific waiting or paused task. Status 3 deletes the running
     * copy task through a call that takes no task argument. Any other status does nothing.
     */
    private void deleteTaskCommand(CopyTaskInfoBean mCopyTaskInfoBean){
        switch(mCopyTaskInfoBean.getStatus()){
            case 1:
            case 2:
                TransferFileHandleInStance.getInstance().getTransferFileParserHandle().deletePausingOrWaitingTask(mCopyTaskInfoBean);
                break;
            case 3:
                TransferFileHandleInStance.getInstance().getTransferFileParserHandle().deleteDowningCopyTaskCommand();
                break;
        }
    }
    // 状态 1：等待，2：暂停，3：下载中
    private void changeTaskStateCommand(CopyTaskInfoBean mCopyTaskInfoBean){
        // Status 1 pauses this waiting task. Status 2 restarts the handle's copy process without
        // naming the task. Status 3 pauses the running task. For example, tapping a paused row
        // (status 2) calls beginCopyTaskFileHandleProcess. Any other status sends nothing.
        switch(mCopyTaskInfoBean.getStatus()){
            case 1:
                TransferFileHandleInStance.getInstance().getTransferFileParserHandle().pauseWaitingCopyTaskCommand(mCopyTaskInfoBean);
                break;
            case 2:
                TransferFileHandleInStance.getInstance().getTransferFileParserHandle().beginCopyTaskFileHandleProcess();
                break;
            case 3:
                TransferFileHandleInStance.getInstance().getTransferFileParserHandle().pauseDowningCopyTaskCommand();
                break;
        }
    }



    /**
     * 以下为多线程通信
     * */
    public void registerBoadcastReceiverHandle(Context context){
        // Listens for the three actions that TransferReceiver tests for. The receiver is kept in a
        // field so the unregister method can pass the same instance.
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("CopyTaskHandleStatusNotification");
        intentFilter.addAction("CopyTaskCommandFinishNotification");
        intentFilter.addAction("CopyTaskCheckTaskNotification");
        transferReceiver = new TransferReceiver();
        context.registerReceiver(transferReceiver, intentFilter); // 注册broadcast
    }
    public void unRegisterBoadcastReceiverHandle(Context context){
        // Skips the call when registerBoadcastReceiverHandle was never called.
        if(transferReceiver!=null)
            context.unregisterReceiver(transferReceiver);
    }
    /**
     * The old contents are cleared first, then only non-null entries are copied: [a, null, b]
     * leaves [a, b].
     */
    public void getTransferingCurrentTasksFromDatabase(List<CopyTaskInfoBean> taskArray){
        synchronized(transferingFileBeans){
            transferingFileBeans.clear();
        }
        synchronized(taskArray){
            for(CopyTaskInfoBean task:taskArray){
                if(task != null){
                    transferingFileBeans.add(task);
                }
            }
        }
    }
    /**
     * A receiver registered through a Context runs onReceive on the main thread by default. It
     * only reads the extras and hands them to mHandler.
     */
    public class TransferReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent){
            if(intent.getAction().equals("CopyTaskHandleStatusNotification")) {
                Log.i(TAG, "传输状态改变");
                transferHandlerStautsNotify(intent);
                LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： TRANSFER_HANDLE_STATUS_NOTIFY");
            }else if(intent.getAction().equals("CopyTaskCommandFinishNotification")) {
                Log.i(TAG, "传输完成通知");
                LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： TRANSFER_COMMAND_FINISH_NOTIFY");
                transferCommandFinishNotify(intent);
            }else if(intent.getAction().equals("CopyTaskCheckTaskNotification")) {
                Log.i(TAG, "传输检测通知");
                transferCheckTaskNotify(intent);
                LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： TRANSFER_CHECK_TASK_NOTIFY");
            }
        }
    }

    /**
     * Param1 is passed as the page, and Param2 as both msgWhat and the tab. A missing extra
     * defaults to 0, which matches no case in handleMessage.
     */
    private void transferHandlerStautsNotify(Intent intent){
        int statusKey1=intent.getIntExtra("BroadcastDefaultParam1Key", 0);
        int statusKey2=intent.getIntExtra("BroadcastDefaultParam2Key", 0);

        int msgWhat=statusKey2;
        int msgPage=statusKey1;
        int msgTab=statusKey2;
        App.sendCommandHandlerMessage(mHandler, msgWhat, msgPage, msgTab, App.DEFAULT_Obj);

    }
    /**
     * This notification carries three values: Param3 goes to msgWhat, Param1 to the page and
     * Param2 to the tab. Missing extras default to 0.
     */
    private void transferCommandFinishNotify(Intent intent){
        int finishKey1=intent.getIntExtra("BroadcastDefaultParam1Key", 0);

        int finishKey2=intent.getIntExtra("BroadcastDefaultParam2Key", 0);

        int finishKey3=intent.getIntExtra("BroadcastDefaultParam3Key", 0);

        int msgWhat=finishKey3;
        int msgPage=finishKey1;
        int msgTab=finishKey2;
        App.sendCommandHandlerMessage(mHandler, msgWhat, msgPage, msgTab, App.DEFAULT_Obj);
    }
    /**
     * Same mapping as the status notification: Param1 becomes the page, and Param2 is used for
     * both msgWhat and the tab.
     */
    private void transferCheckTaskNotify(Intent intent){
        int checkKey1=intent.getIntExtra("BroadcastDefaultParam1Key", 0);

        int checkKey2=intent.getIntExtra("BroadcastDefaultParam2Key", 0);

        int msgWhat=checkKey2;
        int msgPage=checkKey1;
        int msgTab=checkKey2;
        App.sendCommandHandlerMessage(mHandler, msgWhat, msgPage, msgTab, App.DEFAULT_Obj);
    }
}
