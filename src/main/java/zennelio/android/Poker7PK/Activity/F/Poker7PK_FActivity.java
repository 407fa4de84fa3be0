/*
 * Android activity that owns one REngine from onCreate to onDestroy and forwards the resume,
 * pause, menu-key and close hooks to it. Each forwarder checks the field for null first, because
 * onDestroy clears it.
 */
package zennelio.android.Poker7PK.Activity.F;

import android.os.Bundle;
import android.view.KeyEvent;

import com.example.android.apis.JMMAndroidActivity;

import zennelio.android.Poker7PK.Engine.REngine;

public class Poker7PK_FActivity extends JMMAndroidActivity 
implements REngine.REngineListen {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The activity goes in twice: once as the host and once as the REngine.REngineListen it
        // implements, together with the inherited _mUI.
        _mEngine=new REngine(this,this,_mUI,true);
    }

	@Override
	protected boolean OnClose() {
		if(_mEngine != null){
			_mEngine.OnClose();
		}else{
			// With no engine left, the activity finishes itself. Both paths return false.
			finish();
		}
		return false;
	}
	
	
	@Override
	protected void onResume() {
		if(_mEngine != null){
			_mEngine.OnStart();
		}
		super.onResume();
	}


	@Override
	protected void onPause() {
		if(_mEngine != null ){
			_mEngine.OnStop();
		}
		super.onPause();
	}


	@Override
	protected void onDestroy() {
		REngine eng=_mEngine;
		// The field is cleared before Release runs, so any hook that fires during or after the
		// release skips the engine.
		_mEngine=null;
		if(eng != null ) {
			eng.Release();
		}
		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		REngine eng=_mEngine;
		if(KeyEvent.KEYCODE_MENU == keyCode && eng != null){
			eng.OnOption();
		}
		return super.onKeyDown(keyCode, event);
	}


	private REngine _mEngine;
}
