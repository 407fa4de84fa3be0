/*
 * Runs the login dialog flow as soon as it is constructed. mStart inflates the login layout into
 * _mView and shows it with Quit, which finishes the activity, and OK, which runs mLogin.
 * _mTable.IsPass() decides which controls appear. mLogin records the no-check choice, checks the
 * entered password or sets a new one, and then shows a welcome or error dialog whose buttons may
 * call mStart again for a fresh dialog. Removing the password goes through a confirmation and then
 * re-runs mInitDialog on the login view.
 */
package zennelio.android.Poker7PK.Engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import zennelio.android.Poker7PK.Lib.R;

class RDlgLogin{
	public RDlgLogin(RUI inUI,RPKTable inTable){
		_mUI=inUI;
		_mTable=inTable;
		mStart(); 
	}
	
	private void mStart(){
		DialogInterface.OnClickListener no=new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				_mUI.GetActivity().finish();
			}
		};
		DialogInterface.OnClickListener ok=new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mLogin();
			}
		};
		
		Activity ac=_mUI.GetActivity();
		LayoutInflater inflater = LayoutInflater.from(ac);
		View beginView = inflater.inflate(R.layout.rdlg_login,null);
		// Kept in a field because mInitDialog, mLogin and the removal callbacks all look up
		// controls in it. Each call to mStart replaces it.
		_mView=beginView;
			
		AlertDialog.Builder builder= new AlertDialog.Builder(_mUI.GetActivity());
		builder.setTitle("登入─1.請輸入密碼");
		builder.setView(beginView);
		builder.setNegativeButton("離開(Quit)", no);
		builder.setPositiveButton("確定(OK)", ok);
		// The controls are set before show, so the dialog first appears in its final state.
		mInitDialog();
		builder.show();
		_mUI.PlayError();
		
	}
	
	private void mInitDialog(){
		// Without a stored password, the hint and both checkboxes are shown and the remove button
		// is hidden. With a password it is the reverse, and the remove button opens a
		// confirmation.
		if(!_mTable.IsPass()){
			TextView tv=_mView.findViewById(R.id.login_01);
			tv.setVisibility(View.VISIBLE);
			CheckBox cbPass=_mView.findViewById(R.id.login_bn_pass);
			cbPass.setVisibility(View.VISIBLE);
			CheckBox cbNoPass=_mView.findViewById(R.id.login_bn_nopass);
			cbNoPass.setVisibility(View.VISIBLE);
			Button bn=_mView.findViewById(R.id.login_bn_removepass);
			bn.setVisibility(View.GONE);
		}else{
			TextView tv=_mView.findViewById(R.id.login_01);
			tv.setVisibility(View.GONE);
			CheckBox cbPass=_mView.findViewById(R.id.login_bn_pass);
			cbPass.setVisibility(View.GONE);
			CheckBox cbNoPass=_mView.findViewById(R.id.login_bn_nopass);
			cbNoPass.setVisibility(View.GONE);
			Button bn=_mView.findViewById(R.id.login_bn_removepass);
			bn.setVisibility(View.VISIBLE);
			bn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mRemovePass();
				}
			});

		}
        // The home button is shown and wired in both states.
        Button bn=_mView.findViewById(R.id.login_bn_myhome);
        bn.setVisibility(View.VISIBLE);
        bn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mUI.ToMyHome();
            }
        });
	}

	private void mLogin(){
		CheckBox cbPass=_mView.findViewById(R.id.login_bn_pass);
		EditText ev=_mView.findViewById(R.id.login_pass);

		// The checkbox branch takes priority over the password field. With both boxes checked it
		// calls NoCheckPass, and with only the first checked it does nothing. Neither case shows a
		// follow-up dialog.
		if(cbPass.isChecked()){
			CheckBox cbNoPass=_mView.findViewById(R.id.login_bn_nopass);
			if(cbNoPass.isChecked()){
				_mTable.NoCheckPass();
			}
		}else if(_mTable.IsPass()){
			if(_mTable.CheckPass(ev.getText().toString())){
				mLoginOK();
			}else{
				mLoginError();
			}
		}else{
			String str=ev.getText().toString();
			// An empty entry is refused and leads back through mStart. Any other text becomes the
			// new password.
			if(str.length()==0){
				mLoginPassErr();
			}else{
				_mTable.SetPass(ev.getText().toString());
				mLoginOK();
			}
		}
	}
	
	private void mLoginPassErr(){
		DialogInterface.OnClickListener ok=new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mStart();
			}
		};
		
			
		AlertDialog.Builder builder= new AlertDialog.Builder(_mUI.GetActivity());
		builder.setTitle("密碼錯誤");
		builder.setMessage("你未輸入密碼 ");
		builder.setPositiveButton("確定(OK)", ok);
		builder.show();
		_mUI.PlayError();
	}
	
	private void mLoginOK(){
		int id=_mTable.GetUserId();
		// The user id fills both %04d fields, padded to four digits: id 7 shows as 0007.
		String msg=String.format("歡迎您的使用\r\n"+
				"你的開分員代碼為『%04d』，如果畫面上的開分員代碼非 %04d ，表示有人串改您的資料在洗分時請特別留意\r\n"+
				"＊開分員代碼每次重新登入時會變動。",id,id);


		AlertDialog.Builder builder= new AlertDialog.Builder(_mUI.GetActivity());
		builder.setTitle("登入─2.登入完成");
		builder.setMessage(msg);
		builder.setPositiveButton("確定(OK)", null);
		builder.show();
		_mUI.PlayBN();
	}
	
	private void mLoginError(){
		DialogInterface.OnClickListener no=new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				_mUI.GetActivity().finish();
			}
		};
		DialogInterface.OnClickListener ok=new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mStart();
			}
		};
		
			
		AlertDialog.Builder builder= new AlertDialog.Builder(_mUI.GetActivity());
		builder.setTitle("密碼錯誤");
		builder.setNegativeButton("離開(Quit)", no);
		builder.setPositiveButton("重新輸入(ReEnter)", ok);
		builder.show();
		_mUI.PlayError();
		
	}
	
	private void mRemovePass(){
		DialogInterface.OnClickListener no=new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The login dialog stays open behind this confirmation, because its remove button
				// is a content view rather than a dialog button. Cancel re-runs mInitDialog on
				// that same view.
				mInitDialog();
			}
		};
		DialogInterface.OnClickListener ok=new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mRemovePassOk();
			}
		};

		AlertDialog.Builder builder= new AlertDialog.Builder(_mUI.GetActivity());
		builder.setTitle("移除密碼");
		builder.setMessage(String.format("您確定要移除密碼嗎？\r\n未洗分數：%d\r\n移除密碼會清除機台底錢哦！",_mTable.GetCoin()));
		builder.setNegativeButton("取消(Cancel)", no);
		builder.setPositiveButton("確定(OK)", ok);
		builder.show();
		_mUI.PlayError();
	}
	
	private void mRemovePassOk(){
		DialogInterface.OnClickListener ok=new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mInitDialog();
			}
		};

		// Removal stores an empty password. When OK is pressed, mInitDialog reads IsPass again and
		// picks the controls to match.
		_mTable.SetPass("");
		AlertDialog.Builder builder= new AlertDialog.Builder(_mUI.GetActivity());
		builder.setTitle("移除密碼完成");
		builder.setPositiveButton("確定(OK)", ok);
		builder.show();
		_mUI.PlayBN();
	}
	
	private final RUI _mUI;
	private final RPKTable _mTable;
	private View _mView=null;
}
