/*
 * Shows an options list for music volume, effects volume, two outbound links through RUI, and,
 * only when the table does not report IsCheckPass, a fifth entry that turns on a password check at
 * login. The index clicked is kept in _mSel so the volume dialog knows which volume to change.
 */
package zennelio.android.Poker7PK.Engine;

import android.app.AlertDialog;
import android.content.DialogInterface;

class RDlgOption {
	/**
	 * Index of the option clicked. Values 0 and 1 select which volume the follow-up list sets.
	 */
	private int _mSel = 0;

	private final RUI 		_mUI;
						
	private final RPKTable	_mTable;

	public
	RDlgOption(RUI inUI,RPKTable inTable){
		_mUI = inUI;

		_mTable = inTable;

		mStart();
	}
	
	private void
	mStart(){
		String[] item;
		
		// The list has four entries when IsCheckPass is true and five otherwise, so case 4 below
		// can only be reached in the longer list.
		if( _mTable.IsCheckPass() ){
			item = new String[]{	"音樂","音效",
				    				"連到我們的官網...",
				    				"更多我們的遊戲..."
				    			};
		}else{
			item = new String[]{	"音樂","音效",
									"連到我們的官網...",
									"更多我們的遊戲...",
									"詢問密碼"
								 };
		}
		DialogInterface.OnClickListener ListClick = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	_mSel = which;
            	
            	switch( _mSel ){
            	case 0:
            	case 1:
            		mWaveVolume();
            		break;
            	case 2:
            		mToMyHome();
            		break;
            	case 3:
            		mToMyApps();
            		break;
            	case 4:
            		mLoadKeyPass();
            		break;
            	}
            }
        };

	    AlertDialog.Builder builder = new AlertDialog.Builder(_mUI.GetActivity());
	    builder.setTitle("更多...");

	    builder.setNegativeButton("確定", null);
	    
	    builder.setItems(item, ListClick);
	    
		_mUI.PlayBN();

	    builder.show();
	}
	
	private void
	mToMyHome(){
		_mUI.ToMyHome();
	}
	
	private void
	mToMyApps(){
		_mUI.ToMyApps();
	}
	
	private void
	mWaveVolume(){
		// Eleven entries, so which runs from 0 to 10. Example: clicking the fourth entry gives
		// which 3, that is volume 30; the first entry gives 0.
		final String[] item = new String[]{	"靜音","10%","20%","30%","40%","50%","60%","70%","80%","90%","100%" };
		DialogInterface.OnClickListener ListClick = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	if( _mSel==0 ){
            		// _mSel 0, the first option, calls SoundVolume; _mSel 1 calls WaveVolume.
            		_mUI.SoundVolume(which*10);
            	}else
            	if( 1==_mSel ){
            		_mUI.WaveVolume(which*10);
            	}
        		_mUI.PlayBN();
            }
        };

	    AlertDialog.Builder builder = new AlertDialog.Builder(_mUI.GetActivity());
	    if( _mSel==0 ){
	    	builder.setTitle("選項─音樂音量");
	    }else{
	    	builder.setTitle("選項─音效音量");
	    }

	    builder.setNegativeButton("確定", null);
	    
	    builder.setItems(item, ListClick);
	    
		_mUI.PlayBN();

	    builder.show();
	}
	
	private void
	mLoadKeyPass(){
		DialogInterface.OnClickListener ListClick = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                _mTable.LoginCheckPass();
        		_mUI.GetActivity().finish();
            }
        };

	    AlertDialog.Builder builder = new AlertDialog.Builder(_mUI.GetActivity());
	    builder.setTitle("選項─登入時詢問密碼");

	    builder.setNegativeButton("確定", ListClick);
	    
	    builder.setMessage("下次登入時請輸入密碼\r\n按『確定』後即離開程式，\r\n請重新啟動。");
	    
		_mUI.PlayBN();
	    
	    builder.show();
	}
}
