/*
 * Offers an operator menu for crediting points, clearing points, or changing table settings, and
 * carries each choice through a chain of AlertDialogs. Each step's click listener opens the next
 * dialog. When the table reports IsPass, a password dialog comes before the credit, clear or
 * settings action, and a wrong entry loops back to that password step. The fields carry state
 * between steps: the chosen amount and its index, the password field of the most recent dialog,
 * and the settings layout. Each action ends in a dialog that cannot be cancelled.
 */
package zennelio.android.Poker7PK.Engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.android.apis.JMM;

import zennelio.android.Poker7PK.Lib.R;

class RDlgOpenClose {
	
	/**
	 * Labels of the selectable amounts, shown as the first credit list. The index clicked there is
	 * also used to read _mOpenScoreBase, so the two arrays must line up entry for entry.
	 */
	final static String	_mOpenScoreText[] = RConfig._mOpenScoreText;

	/**
	 * Point amount credited for each label index in _mOpenScoreText.
	 */
	final static int 	_mOpenScoreBase[] = RConfig._mOpenScoreBase;

	private final RUI 		_mUI;
						
	private final RPKTable	_mTable;

	/**
	 * Amount picked in the credit list. It is reset to 0 as soon as OpenCoin has used it.
	 */
	private int				_mOpenScore = 0;
	
	/**
	 * Index picked in the credit list, kept so a retry after a wrong password shows the same
	 * amount again.
	 */
	private int				_mSel = 0;

	/**
	 * Inflated settings layout, kept in a field so the settings OK listener can read its spinners
	 * later.
	 */
	private View	_mView;

	/**
	 * Password field of the most recently built password dialog. Every password OK listener reads
	 * it when clicked, and each new password dialog rebinds it.
	 */
	private EditText _mDlgPass = null;
	
	public
	RDlgOpenClose(RUI inUI,RPKTable inTable){
		final String[] selstr = 
		{
			"開分","洗分","後台"
		};
		DialogInterface.OnClickListener ListClick = new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
                if( which==0 ){
                    mRunMenuOnOpenStart();
                }else
                if( 1==which ){
                    mRunMenuOnCloseStart();
                }else
                if( 2==which ){
                    mRunMenuOnManager();
                }
	        }
	    };

		_mUI = inUI;

		_mTable = inTable;

		AlertDialog.Builder builder = new AlertDialog.Builder(_mUI.GetActivity());
	    builder.setTitle("請選擇");
	    builder.setNegativeButton("取消(Cancel)", null);
	    builder.setItems(selstr, ListClick);
	    builder.show();
		_mUI.PlayError();
	}
	
	private void
	mRunMenuOnOpenStart(){
		DialogInterface.OnClickListener ListClick = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	_mSel = which;
            	_mOpenScore = _mOpenScoreBase[which];
            	if( _mTable.IsPass() ){
            		mRunMenuOnOpenStartPass(which);
            	}else{
            		mRunMenuOnOpenStartPassOK();
            	}
            }
        };

	    AlertDialog.Builder builder = new AlertDialog.Builder(_mUI.GetActivity());
	    builder.setTitle("開分─1.請選擇分數");
	    builder.setNegativeButton("取消(Cancel)", null);
	    builder.setItems(_mOpenScoreText, ListClick);
	    builder.show();
		_mUI.PlayBN();
	}
	
	private void
	mRunMenuOnOpenStartPass(int inSel){
		final DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1){
            	// The text is read when OK is clicked, from the field bound in this method, and
            	// checked by the table.
            	if( _mTable.CheckPass(_mDlgPass.getText().toString()) ){
            		mRunMenuOnOpenStartPassOK();
            	}else{
            		mRunMenuOnOpenStartPassErr();
            	}
            }
        };
        
		final Activity ac = _mUI.GetActivity();
		final View beginView = LayoutInflater.from(ac).inflate(R.layout.rdlg_pass, null);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(_mUI.GetActivity());
	    builder.setTitle("開局─2.確定分數");
	    builder.setView(beginView);
	    builder.setNegativeButton("取消(Cancel)", null);
	    builder.setPositiveButton("確定(OK)", ok);

	    TextView tv = beginView.findViewById(R.id.openscore_00);
	    
	    tv.setText("你將要開："+_mOpenScoreText[inSel]+"\r\n\r\n" + 
	    		   "點數收取無誤後請輸入開分員密碼\r\n");
	    tv.setTextSize(20.0f);
	    
	    final EditText ev = beginView.findViewById(R.id.openscore_01);
	    _mDlgPass = ev;
	    ev.setHint("密碼");
	    ev.setText("");
	    
	    builder.show();
		_mUI.PlayError();
	}
	
	private void
	mRunMenuOnOpenStartPassErr(){
		final DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1){
            	mRunMenuOnOpenStartPass(_mSel);
            }
        };
        
		AlertDialog.Builder builder = new AlertDialog.Builder(_mUI.GetActivity());
	    builder.setTitle("密碼輸入錯誤");
	    builder.setNegativeButton("重新輸入(ReEnter)", ok);
	    builder.show();
	}
	
	private void
	mRunMenuOnOpenStartPassOK(){
		int score = _mOpenScore;
		_mTable.OpenCoin(_mOpenScore);
		_mOpenScore = 0;
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {				  
            public void onClick(DialogInterface dialog, int which) {
            	_mUI.ShowInterstitialAdMobView();
            }
        };
        
		AlertDialog.Builder builder = new AlertDialog.Builder(_mUI.GetActivity());
	    builder.setTitle("開局─3.開分完成");
	    builder.setNegativeButton("確定(OK)",listener);
	    builder.setMessage(String.format("開了 %d 分完成\r\n開分員：%s\r\n時間：%s",score,
	    											    			_mTable.GetUserId(),
	    															_mTable.GetOpenCoinTime()));
	    // Because the dialog cannot be cancelled, it is closed through its button, which runs the
	    // interstitial listener.
	    builder.setCancelable(false);
	    builder.show();
		_mUI.PlayError();
	}
	
	private void
	mRunMenuOnCloseStart(){
		AlertDialog.Builder builder = new AlertDialog.Builder(_mUI.GetActivity());
	    builder.setTitle("洗分─1.確定分數");
	    
	    final int num = _mTable.GetCoin();
	    
	    if( 0==num ){
		    builder.setMessage("目前沒有分數");
		    builder.setNegativeButton("確定(OK)", null);
	    }else{
	    	final DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface arg0, int arg1){
	                	if( _mTable.IsPass() ){
	                    	mRunMenuOnClosePass();
	                	}else{
	                		mRunMenuOnClosePassOK();
	                	}
	                }
	            };	    	
			builder.setPositiveButton("確定(OK)", ok);
			builder.setNegativeButton("取消(Cancel)", null);
		    // GetCoin is called again here rather than reusing num; both calls are made while
		    // building the same dialog.
		    builder.setMessage(String.format("你將要洗 %d分 ",_mTable.GetCoin()));
	    }
	    
	    builder.show();
		_mUI.PlayBN();
	}
	
	private void
	mRunMenuOnClosePass(){
		final DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1){
            	if( _mTable.CheckPass(_mDlgPass.getText().toString()) ){
                	mRunMenuOnClosePassOK();
            	}else{
            		mRunMenuOnClosePassErr();
            	}
            }
        };
        
		final Activity ac = _mUI.GetActivity();
		final View beginView 
		    = LayoutInflater.from(ac).inflate(R.layout.rdlg_pass, null);
		
		AlertDialog.Builder builder 
			= new AlertDialog.Builder(_mUI.GetActivity());
	    builder.setTitle("洗分─2.確定點數");
	    builder.setView(beginView);
	    builder.setNegativeButton("取消(Cancel)", null);
	    builder.setPositiveButton("確定(OK)", ok);

	    TextView tv = beginView.findViewById(R.id.openscore_00);
	    
	    // The amount shown is the table's live coin count, not a stored selection.
	    tv.setText("你將要洗："+_mTable.GetCoin()+"\r\n\r\n" + 
	    		   "請輸入開分員密碼後給付客戶點數\r\n");
	    tv.setTextSize(20.0f);
	    
	    final EditText ev = beginView.findViewById(R.id.openscore_01);
	    _mDlgPass = ev;
	    ev.setHint("密碼");
	    ev.setText("");
	    
	    builder.show();
		_mUI.PlayBN();
	}
	
	private void
	mRunMenuOnClosePassErr(){
		final DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1){
            	mRunMenuOnClosePass();
            }
        };
        
		AlertDialog.Builder builder = new AlertDialog.Builder(_mUI.GetActivity());
	    builder.setTitle("密碼輸入錯誤");
	    builder.setNegativeButton("重新輸入(ReEnter)", ok);
	    builder.show();
		_mUI.PlayError();
	}
	
	private void
	mRunMenuOnClosePassOK(){
		final int coin = _mTable.GetCoin();
		
		_mTable.CloseScore();
				
		_mOpenScore = 0;
		
		final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {				  
            public void onClick(DialogInterface dialog, int which) {
            	_mUI.ShowInterstitialAdMobView();
            }
        };
        
		final AlertDialog.Builder builder = new AlertDialog.Builder(_mUI.GetActivity());
	    builder.setTitle("開局─3.洗分完成");
	    builder.setNegativeButton("確定(OK)",listener);
	    builder.setMessage(String.format("洗了%d分完成",coin));
	    builder.setCancelable(false);
	    builder.show();
		_mUI.PlayBN();
	}
	
	private void
	mRunMenuOnManager(){
		if( !_mTable.IsPass() ){
			mRunMenuOnManagerPassOK();
		}else{
            final DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1){
                	if( _mTable.CheckPass(_mDlgPass.getText().toString()) ){
                		mRunMenuOnManagerPassOK();
                	}else{
                		mRunMenuOnManagerPassErr();
                	}
                }
            };
            
    		Activity ac = _mUI.GetActivity();
    		View beginView = LayoutInflater.from(ac).inflate(R.layout.rdlg_pass, null);

    		AlertDialog.Builder builder = new AlertDialog.Builder(_mUI.GetActivity());
    	    builder.setTitle("後台─1.請輸入密碼");
    	    builder.setView(beginView);
    	    builder.setNegativeButton("取消(Cancel)", null);
    	    builder.setPositiveButton("確定(OK)", ok);

    	    TextView tv = beginView.findViewById(R.id.openscore_00);
    	    
    	    tv.setText(	   "請輸入密碼\r\n");
    	    tv.setTextSize(20.0f);
    	    
    	    final EditText ev = beginView.findViewById(R.id.openscore_01);
    	    // Rebinds the shared field so the OK listener above reads this dialog's input.
    	    _mDlgPass = ev;
    	    ev.setHint("密碼");
    	    ev.setText("");
    	    
    	    builder.show();
    		_mUI.PlayBN();
		}
	}
	
	private void
	mRunMenuOnManagerPassErr(){
		final DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1){
            	mRunMenuOnManager();
            }
        };
        
		AlertDialog.Builder builder = new AlertDialog.Builder(_mUI.GetActivity());
	    builder.setTitle("密碼輸入錯誤");
	    builder.setNegativeButton("重新輸入(ReEnter)", ok);
	    builder.show();
		_mUI.PlayError();
	}

	private void
	mRunMenuOnManagerPassOK(){
		DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1){
                // Spinner positions index straight into the RConfig arrays, which works because
                // each adapter below is filled from the same array in the same order.
                Spinner  sp = _mView.findViewById(R.id.spinner_01);
                _mTable.SetNoteBase(RConfig._mNoteBase[sp.getSelectedItemPosition()]);

                sp = _mView.findViewById(R.id.spinner_02);
                _mTable.SetNoteMax(RConfig._mNoteMax[sp.getSelectedItemPosition()]);
                
    			_mTable.SaveWin();
        		_mUI.PlayBN();
        		JMM.MessageBox(_mUI.GetActivity(), "更新完成", null);
            }
        };
		
		Activity ac = _mUI.GetActivity();
    	// _mView is assigned before the dialog is shown, so the OK listener reads this instance's
    	// spinners.
    	_mView = LayoutInflater.from(ac).inflate(R.layout.rdlg_manager, null);

		final View beginView = _mView;
		AlertDialog.Builder builder = new AlertDialog.Builder(_mUI.GetActivity());
	    builder.setTitle("後台─2.設定");
	    builder.setView(beginView);
	    builder.setNegativeButton("取消(Cancel)", null);
	    builder.setPositiveButton("確定(OK)", ok);
	    
        ArrayAdapter<String> ad;
                
        Spinner sp = beginView.findViewById(R.id.spinner_01);
 
        ad = new ArrayAdapter<String>(ac,android.R.layout.simple_spinner_item);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        {
        	// Preselects the entry equal to the table's note base. If no entry matches, s stays 0
        	// and the first entry is shown; if several match, the last one wins. Example: with
        	// values {10,20,30} and a current value of 20, s becomes 1.
        	int s=0;
        	int n=RConfig._mNoteBase.length;
        	for( int i=0; i<n; i++ ){
        		ad.add(String.format("%d%%", RConfig._mNoteBase[i]));
        		if( RConfig._mNoteBase[i]==_mTable.GetNoteBase() ){
        			s = i;
        		}
        	}
        	sp.setAdapter(ad);
        	sp.setSelection(s);
        }
        
        sp = beginView.findViewById(R.id.spinner_02);
        
        ad = new ArrayAdapter<String>(ac,android.R.layout.simple_spinner_item);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        {
        	// Same preselection rule, applied to the note maximum values.
        	int s=0;
        	int n=RConfig._mNoteMax.length;
        	for( int i=0; i<n; i++ ){
        		ad.add(String.format("%d分", RConfig._mNoteMax[i]));
        		if( RConfig._mNoteMax[i]==_mTable.GetNoteMax() ){
        			s = i;
        		}
        	}
        	sp.setAdapter(ad);
        	sp.setSelection(s);
        }
        
		builder.show();
		
		_mUI.PlayBN();

	}
}
