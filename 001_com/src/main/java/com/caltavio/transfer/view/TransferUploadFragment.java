/*
 * Shows the upload task list in a ListView, using the list stored under "CopyTaskInfoBeans" in the
 * fragment's arguments. onCreateView builds a TransferAdapter over that list. The two refresh
 * methods then redraw it; one of them first replaces the list's contents in place. The edit-bar
 * views are looked up in the hosting activity's layout rather than in this fragment's own view.
 */
package com.caltavio.transfer.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.caltavio.application.R;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;

import java.util.ArrayList;

public class TransferUploadFragment extends Fragment implements View.OnClickListener{

    private static final String TAG = "TransferUploadFragment";

    private ListView lv;

    private TransferAdapter adapter;

    private ArrayList<CopyTaskInfoBean> datas;

    private Bundle bundle;

    private TextView cancel_transfer;
    private TextView all_select;
    private Button delete_transfer;

    private TextView edit_transfer;

    /**
     * Clears and refills the existing datas object instead of assigning a new one, so the
     * reference handed to the adapter still points at it. This needs onCreateView to have found a
     * list in the arguments; otherwise datas and adapter are null and this throws
     * NullPointerException.
     */
    public void notifyDataSetChanged(ArrayList<CopyTaskInfoBean> transferingFileBeans){
        datas.clear();
        datas.addAll(transferingFileBeans);
        adapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_upload,null);
        bundle = getArguments();

        // These lookups go through getActivity(), so they search the activity's layout, not the
        // inflated fragment view. A view whose id is not in that layout comes back null.
        all_select = (TextView) getActivity().findViewById(R.id.all_select_transfer);
        cancel_transfer = (TextView) getActivity().findViewById(R.id.cancel_transfer);
        delete_transfer = (Button) getActivity().findViewById(R.id.delete_transfer);
        edit_transfer = (TextView) getActivity().findViewById(R.id.edit_transfer);

        lv = (ListView) view.findViewById(R.id.transfer_upload_fragment_list);

        // getArguments() must be non-null here, so the fragment has to be created with arguments,
        // as the pager adapter does. When the key holds no list, no adapter is set and the
        // ListView stays empty.
        if (bundle.getSerializable("CopyTaskInfoBeans") != null) {
            datas = (ArrayList<CopyTaskInfoBean>) bundle.getSerializable("CopyTaskInfoBeans");
            Log.i(TAG, "datas" + datas.size());
            adapter = new TransferAdapter(getActivity(), datas);
            lv.setAdapter(adapter);
        }
        return view;
    }

    /**
     * Does the same as the no-argument notifyDataSetChanged, and likewise needs the adapter from
     * onCreateView.
     */
    public void setNotifyDataSetChanged(){
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
    }
}
