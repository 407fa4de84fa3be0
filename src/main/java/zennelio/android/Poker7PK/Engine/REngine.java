/*
 * Drives the game by holding a current RProc and a pending one, and swapping them on each RUI run
 * callback. It also opens asset files for CSV loading and for the file interface, and shows a quit
 * confirmation with the table's remaining points.
 */
package zennelio.android.Poker7PK.Engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.example.android.apis.JMMInterface;
import com.example.android.apis.JMMStringArray;
import com.example.android.apis.JMMUI;

import java.io.IOException;
import java.io.InputStream;

//*****************************************************
//※主引擎。
//*****************************************************

public
class REngine
implements RUI.RUIListen, zennelio.android.Poker7PK.Engine.REngineListen,  JMMInterface.IFile 
{
	/**
	 * Empty callback type. The listener passed in is stored but never called in this class.
	 */
	public interface
	REngineListen {
	}
	
	private final REngineListen _mListen;

	private final Activity	_mActivity;

	/**
	 * Procedure that receives Run calls on every tick.
	 */
	private RProc			_mProc     = null;
	
	/**
	 * Procedure waiting to replace _mProc on the next run tick. It is null when no switch is
	 * pending.
	 */
	private RProc			_mProcNext = null;
				  
	private final RUI		_mUI;
	
	private final RGameRun	_mRGameRun;

	public
	REngine
	(Activity inActivity,REngineListen inListen,JMMUI inUI,boolean inIsAdMob){
		_mListen = inListen;

		_mActivity 	= inActivity;

		_mUI 		= new RUI(_mActivity,this,inUI,inIsAdMob);

		_mRGameRun 	= new RGameRun(this,_mUI);

		_mUI.PlayTitle();
		
		// Only queues the game run. It is started on the first RUIListen_OnRun.
		mSetProc(_mRGameRun);
	}
	
	public void
	finalize(){
		Release();
    }
	
	public void
	Release(){
		
	}
	
	/**
	 * Queues inProc for the next tick. A null argument queues a new base RProc instead, so a
	 * switch always follows.
	 */
	private void
	mSetProc(RProc inProc){
		if( null==inProc ){
			_mProcNext = new RProc(this,_mUI);
		}else{
			_mProcNext = inProc;
		}
	}
	
	public void
	RUIListen_OnReset(){
		if( _mProc!=null ){
			_mProc.RProc_Reset();
		}
	}
	
	public void
	RUIListen_OnStart(){
		
	}
	
	/**
	 * A pending switch ends the old procedure, promotes the new one and starts it. Run is then
	 * called in the same tick, so a new procedure gets Start and Run back to back.
	 */
	public void
	RUIListen_OnRun(){
		if( _mProcNext!=null ){
			if( _mProc!=null ){
				_mProc.RProc_End();
			}

			_mProc = _mProcNext;
			
			_mProcNext = null;
			
			if( _mProc!=null){
				_mProc.RProc_Start();
			}
		}
		if( _mProc!=null ){
			_mProc.RProc_Run();
		}
	}
	
	public void
	RUIListen_OnEnd(){
		
	}
	
	public void
	OnStart(){
		_mUI.PlaySound();
	}
	
	public void
	OnStop(){
		_mUI.StopSound();
	}
	
	/**
	 * Returns an asset stream that the caller must close, or null when the asset cannot be opened.
	 */
	public InputStream
	OpenFile(String inFileName){
		try{
			return _mActivity.getAssets().open(inFileName);
		}catch( IOException e ){
			// missing asset: fall through and return null
		}
		return null;
	}
	
	/**
	 * Passes the stream from OpenFile, which may be null, straight to LoadCSVBig5 and always
	 * returns the array object.
	 */
	public JMMStringArray
	LoadCSV(String inFileName){
		JMMStringArray csv = new JMMStringArray();
		csv.LoadCSVBig5(OpenFile(inFileName));
		return csv;
	}

	public JMMInterface.IFile
	FileListen(){
		return this;
	}

	public InputStream
	IFile_OnOpen(String inFileName){
		return OpenFile(inFileName);
	}
	
	public void
	OnOption(){
		if( _mRGameRun!=null ){
			_mRGameRun.OnOption();
		}
	}
	
	public void
	OnClose(){
		mCloseMessage();
	}


	/**
	 * Runs only when a game run and its table exist. The prompt shows the table's unplayed coin
	 * count, and confirming finishes the activity.
	 */
	private void
	mCloseMessage(){
		if( _mRGameRun!=null ){
			RPKTable tab = _mRGameRun.GetTable();
			if( tab!=null ){
				final String help;
				help = String.format("確定要離開遊戲嗎？\r\n還有：%d 分未玩",tab.GetCoin());
				AlertDialog.Builder builder = new AlertDialog.Builder(_mActivity);
				builder.setTitle("Quit?");
				builder.setMessage(help);
				builder.setPositiveButton("確定(Yes)", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {				  
						_mActivity.finish();
					}
				});
				builder.setNegativeButton("取消(Cancel)", null);
				builder.show();
				_mUI.PlayBN();
			}
		}
	}
}
