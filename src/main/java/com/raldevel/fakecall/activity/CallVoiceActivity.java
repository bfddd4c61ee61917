/*
 * Lets the user pick a voice clip for the fake call or record a new one. onCreate lists eight
 * built-in entries, each holding a bare file name in src, then appends files found in the app's
 * record folder. It highlights the entry whose name matches the "name" extra and wires the back
 * and record handlers. Recording runs through checkPermissionAndRecord and startRecording on the
 * shared RecorderHelper.recorder, then showSaveDialog, whose SaveRecordDialog calls back into
 * onSave or onDelete. returnResult sends the selected entry's src and name back with result code
 * 3.
 */
package com.raldevel.fakecall.activity;

import com.raldevel.fakecall.R;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.umeng.analytics.MobclickAgent;
import com.raldevel.fakecall.FCApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CallVoiceBackListener;
import unnamed.FakeCallUtils;
import unnamed.RecordClickListener;
import unnamed.RecorderHelper;
import unnamed.RecordingAdapter;
import unnamed.RootAdDisplayManager;
import unnamed.SaveRecordDialog;

public class CallVoiceActivity extends Activity implements SaveRecordDialog.SaveRecordListener {

	public ListView recordingList;
	public RecordingAdapter recordingAdapter;
	public ImageButton backButton, recordButton;
	public Chronometer timer;

	public TextView titleView;
	/**
	 * Each map holds a "name" and a "src" key; returnResult reads both from the selected position.
	 */
	public List<Map<String, String>> recordings;
	public Context context;
	/**
	 * Set true in startRecording only after the recorder has started and the UI has switched to
	 * its recording look.
	 */
	public boolean recording = false;
	/**
	 * Path of the latest recording, or null after a failed start; showSaveDialog, onSave and
	 * onDelete all act on it.
	 */
	public String recordPath = "";

	/**
	 * Passed to requestPermissions and matched again in onRequestPermissionsResult.
	 */
	private static final int REQUEST_CODE_RECORD = 1024;
	public NativeExpressADView adView=null;
	public View recordArea;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(R.layout.activity_call_voice);

		Resources res = context.getResources();
		recordings = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", res.getString(R.string.voice_cannot_connect));
		// Built-in entries carry a bare file name in src, while entries loaded from the record
		// folder carry a full file path.
		map.put("src", "wufajietong.mp3");
		recordings.add(map);

		Map<String, String> map_zzth = new HashMap<String, String>();
		map_zzth.put("name", res.getString(R.string.voice_in_a_call));
		map_zzth.put("src", "zhengzaitonghuazhong.mp3");
		recordings.add(map_zzth);

		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("name", res.getString(R.string.voice_boss));
		map1.put("src", "boss.amr");
		recordings.add(map1);

		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("name", res.getString(R.string.voice_family));
		map2.put("src", "famliy.amr");
		recordings.add(map2);

		Map<String, String> map3 = new HashMap<String, String>();
		map3.put("name", res.getString(R.string.voice_boyfriend));
		map3.put("src", "boyfriend.amr");
		recordings.add(map3);

		Map<String, String> map4 = new HashMap<String, String>();
		map4.put("name", res.getString(R.string.voice_girlfriend));
		map4.put("src", "girlfriend.mp3");
		recordings.add(map4);

		Map<String, String> map5 = new HashMap<String, String>();
		map5.put("name", res.getString(R.string.voice_friend));
		map5.put("src", "friend.amr");
		recordings.add(map5);

		Map<String, String> map_wei = new HashMap<String, String>();
		map_wei.put("name", res.getString(R.string.voice_hello));
		map_wei.put("src", "wei.mp3");
		recordings.add(map_wei);

		// Saved recordings are appended after the eight built-ins, so their positions start at 8.
		loadRecordings();
		
		if (recordings != null && recordings.size() > 0) {
			String recordPath = recordings.get(0).get("src");			
		}

		backButton = findViewById(R.id.backToHome);
		titleView = findViewById(R.id.titlebarTitle);

		recordingList = findViewById(R.id.voicelist);
		recordArea=findViewById(R.id.recordlayout);
		recordButton = findViewById(R.id.recordbtn);
		timer = findViewById(R.id.timerText);

		int selectedPosition = 0;

		// getExtras() must be non-null or this line throws. The loop keeps the last entry whose
		// name equals the extra, and a null or unknown name leaves position 0, the first built-in
		// clip.
		String callLabel = getIntent().getExtras().getString( "name");
		for (int i = 0; i < recordings.size(); i++) {
			if (recordings.get(i).get("name").equals(callLabel)) {
				selectedPosition  =i;
			}
		}

		recordingAdapter= new RecordingAdapter(this, recordings, selectedPosition , 8);
		recordingList.setAdapter(recordingAdapter );

		titleView.setText(R.string.call_voice_title);

		backButton.setOnClickListener(new CallVoiceBackListener(this));
		recordArea.setOnClickListener(new RecordClickListener(this));

		if(RootAdDisplayManager.Holder.INSTANCE.shouldShowRootAd()){
			RelativeLayout bannerAdLayout=findViewById(R.id.ADbanner1);
		}
		FakeCallUtils.setTransparentStatusBar(this);
		// Single-choice mode lets at most one row be checked at a time.
		recordingList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		FCApplication.lifecycleHelper.register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		FakeCallUtils.stopPlayback();
		// A recording still running is stopped, which finishes its file and frees the microphone.
		RecorderHelper.resetRecorder();
		FCApplication.lifecycleHelper.unregister(this);
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			returnResult();
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onPause() {//友盟统计
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {//友盟统计
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	
	public static void finishActivity(CallVoiceActivity activity) {
		activity.returnResult();
	}

	public final void checkPermissionAndRecord() {
		int currentApiVersion = Build.VERSION.SDK_INT;
		// Activity.checkSelfPermission requires API 23 or later. When the permission is missing,
		// recording waits for onRequestPermissionsResult; a denial starts nothing.
		int granted = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
		if (granted != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, REQUEST_CODE_RECORD);
		} else {
			startRecording();
		}
	}

	
	/**
	 * Creates the record folder if it is absent. A null from listFiles ends the load quietly, and
	 * subfolders are skipped. Each name is cut at its first dot, so "call.1.amr" becomes "call". A
	 * name with no dot makes substring throw; the catch logs it, and files not yet reached are not
	 * added.
	 */
	public void loadRecordings() {
		try {
			String fileRootPath = FakeCallUtils.getAppFolder()+"record/";
			Resources res = context.getResources();
			File directory = new File(fileRootPath);

			if (!directory.exists()) {
				directory.mkdirs();
			}

			File[] files = directory.listFiles();

			if (files == null) {
				return;
			}

			Map<String, String> map;
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if (file.isDirectory()) {
					continue;
				}
				map = new HashMap<String, String>();
				String fileName=file.getName();
				fileName =fileName.substring(0, fileName.indexOf("."));
				map.put("name", fileName);
				map.put("src", file.getPath());
				recordings.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void startRecording() {
		// initStoragePaths gets one chance to fill the record folder path; if it stays null, no
		// recording is attempted and the failure toast shows.
		if (FakeCallUtils.recordPath == null) {
			FakeCallUtils.initStoragePaths();
		}

		String path = null;
		if (FakeCallUtils.recordPath != null) {
			// The new file is named after the current timestamp and ends in ".amr", inside
			// FakeCallUtils.recordPath.
			path = FakeCallUtils.recordPath + FakeCallUtils.currentTimestamp() + "." + "amr";
		}
		
		if (path != null) {
			boolean recordStatus = true;
			
			RecorderHelper.resetRecorder();
			try {
				RecorderHelper.recorder = new MediaRecorder();
				// MediaRecorder requires this order: source, output format, output file, encoder,
				// then prepare and start. Any other order throws IllegalStateException.
				RecorderHelper.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				RecorderHelper.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
				RecorderHelper.recorder.setOutputFile(path);
				RecorderHelper.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

				RecorderHelper.recorder.prepare();
				RecorderHelper.recorder.start();
			}catch (Exception e) {
				// On any failure the recorder is released and path cleared, so recordPath ends
				// null and the failure toast is shown.
				e.printStackTrace();
				RecorderHelper.releaseRecorder();
				recordStatus = false;
			}

			if (!recordStatus) {
				path = null;
			}
		}

		recordPath = path;
		if (recordPath == null) {
			FakeCallUtils.showToast(context, R.string.record_failed);
		} else {
			int currentApiVersion = Build.VERSION.SDK_INT;
			recordArea.setBackground(context.getResources().getDrawable(R.drawable.recording_blue_bg));
			// The chronometer counts from now, so its display starts at zero for each recording.
			timer.setBase(SystemClock.elapsedRealtime());
			timer.start();
			timer.setTextColor(context.getResources().getColor(R.color.record_timer_red));
			recordButton.setBackgroundResource(R.drawable.stop);
			
			recording = true;
		}
	}

	/**
	 * This signature matches Context.deleteFile(String), so it overrides that method, and the
	 * argument is treated as a full path. It returns true whenever no exception is thrown,
	 * including when the file did not exist.
	 */
	public boolean deleteFile(String path) {
		boolean r = false;
		try {
			File audioFile = new File(path);
			if (audioFile.exists()) {
				audioFile.delete();
			}
			r = true;
		} catch (Exception e) {
			
		}
		
		return r;
	}
	
	/**
	 * Under 2 the file is deleted and a too-short toast shown. Otherwise the dialog suggests the
	 * file's base name, e.g. "/sd/app/record/abc.amr" gives "abc". A null recordPath throws in
	 * substring, and the catch only logs it.
	 */
	public final void showSaveDialog(int time) {
		try {
			// The recorder is reset first so the file is finished before it is deleted or renamed.
			RecorderHelper.resetRecorder();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if (time < 2) {
				deleteFile(recordPath);
				FakeCallUtils.showToast(context, R.string.record_too_short);
			} else {
				String defaultName = recordPath.substring(recordPath.lastIndexOf("/") + 1, recordPath.lastIndexOf("."));
				SaveRecordDialog dialog = new SaveRecordDialog(context, defaultName);
				dialog.show();
				// The listener is set after show(); the dialog's onSave or onDelete calls arrive
				// later through it.
				dialog.listener = this;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSave(String name) {
		// Name "boss2" maps to the app folder plus "record/boss2.amr".
		String newPath = FakeCallUtils.getAppFolder() + "record/"+name + "." + "amr";

		if (!newPath.equals(recordPath)) {
			try {
				File currentFile = new File(recordPath);
				// Where the rename fails the recording keeps its old path.
				if (currentFile.exists() && !currentFile.renameTo(new File(newPath))) {
					newPath = recordPath;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			recordPath = newPath;
		}
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		map.put("src", newPath);
		// The entry is appended and the adapter notified whether or not a rename took place, so
		// src holds whichever path was kept.
		recordings.add(map);
		recordingAdapter.notifyDataSetChanged();
	}

	@Override
	public void onDelete(String name) {
		// Removes both the file the typed name maps to and the current recording.
		String filename = FakeCallUtils.getAppFolder()+"record/"+name+"."+"amr";
		deleteFile(filename);
		deleteFile(recordPath);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == REQUEST_CODE_RECORD) {
			// An empty grantResults array means the request was interrupted, and nothing starts in
			// that case.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startRecording();
			}
		}
	}

	//将选中项的src数据返回给调用的activity
	public final void returnResult() {
		try {
			Intent intent = new Intent(context, MainActivity.class);
			// Reads the adapter's selectedPosition, so the returned entry is whichever row is
			// selected at that moment. If anything throws, such as an out-of-range position, the
			// error is logged and the screen stays open because finish is never reached.
			Map<String, String> map = recordings.get(recordingAdapter.selectedPosition);

			intent.putExtra("path", map.get("src"));
			intent.putExtra("name", map.get("name"));
			setResult(3, intent);

			finish();
			overridePendingTransition(2130772026, 2130772029);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
