package zennelio.android.Poker7PK.Engine;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.android.apis.JMM;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The machine's table: score, bet, win, password and settings. It is kept in the activity's
 * SharedPreferences under KEY, read when built and written by Save, so that a restart finds it.
 */
class RPKTable {
	public RPKTable(RUI inUI) {
		_mUI = inUI;
		// The operator code changes at each start.
		_mUserId = JMM.rand(10000);
		mLoad();
	}

	public int GetCoin() {
		return _mCoin;
	}

	public int GetNote() {
		return _mNote;
	}

	public void AddNote(int inNote) {
		_mNote += inNote;
		Save();
	}

	/**
	 * Takes inNote off the score; false, taking nothing, when the score holds less.
	 */
	public boolean SubNoteCoin(int inNote) {
		if (_mCoin < inNote) {
			return false;
		}
		_mCoin -= inNote;
		return true;
	}

	/**
	 * Adds inCoin to the score and keeps the time, in digits only, since the screen draws it with
	 * digit images.
	 */
	public void OpenCoin(int inCoin) {
		_mCoin += inCoin;
		_mOpenCoinTime = new SimpleDateFormat("MMddHHmm", Locale.US).format(new Date());
		Save();
	}

	public String GetOpenCoinTime() {
		return _mOpenCoinTime;
	}

	public void CloseScore() {
		_mCoin = 0;
		Save();
	}

	public boolean IsPass() {
		return _mPass.length() > 0;
	}

	public boolean CheckPass(String inPass) {
		return _mPass.equals(inPass);
	}

	/**
	 * An empty inPass removes the password and, as the removal dialog warns, clears the score.
	 */
	public void SetPass(String inPass) {
		_mPass = inPass;
		if (inPass.length() == 0) {
			_mCoin = 0;
		}
		Save();
	}

	public boolean IsCheckPass() {
		return _mIsCheckPass;
	}

	public void NoCheckPass() {
		_mIsCheckPass = false;
		Save();
	}

	public void LoginCheckPass() {
		_mIsCheckPass = true;
		Save();
	}

	public int GetUserId() {
		return _mUserId;
	}

	public int GetNoteBase() {
		return _mNoteBase;
	}

	public void SetNoteBase(int inNoteBase) {
		_mNoteBase = inNoteBase;
	}

	public int GetNoteMax() {
		return _mNoteMax;
	}

	public void SetNoteMax(int inNoteMax) {
		_mNoteMax = inNoteMax;
	}

	public void SaveWin() {
		Save();
	}

	public void GameStart(RCardBuffer inCard) {
		inCard.Start();
		_mIsRound = true;
	}

	public void GameSort(RCardBuffer inCard) {
		inCard.Sort();
	}

	public void SetRoundWin(int inWinId) {
		_mWinScore = RConfig.RATE[inWinId] * _mNote;
	}

	public void SaveRate(RCardBuffer inCard) {
		_mRate = RConfig.RATE[inCard.WinId()];
		Save();
	}

	public int GetWinScore() {
		return _mWinScore;
	}

	/**
	 * The commission, NoteBase percent of the win in whole points.
	 */
	public void SubComFromWinScore() {
		_mWinScore -= _mWinScore * _mNoteBase / 100;
	}

	public void GameEnd() {
		_mCoin += _mWinScore;
		InitNote();
	}

	public void InitNote() {
		_mNote = 0;
		_mWinScore = 0;
		_mRate = 0;
		_mIsRound = false;
		Save();
	}

	/**
	 * The win becomes the bet staked on the double game.
	 */
	public void SaveDoubleNote() {
		_mNote = _mWinScore;
		Save();
	}

	/**
	 * Draws a card and judges it: a 7 keeps the win, 8 to K is big, A to 6 small; inSel 1 bets big,
	 * 0 small. Right doubles the win, wrong clears it.
	 */
	public int RunDouble(int inSel) {
		int card = JMM.rand(52) + 1;
		int score = RCard.GetScore(card);
		if (score != 7) {
			if ((score > 7) == (1 == inSel)) {
				_mWinScore *= 2;
			} else {
				_mWinScore = 0;
			}
		}
		return card;
	}

	public void AddDouble(int inCard) {
		System.arraycopy(_mDoubleStory, 1, _mDoubleStory, 0, _mDoubleStory.length - 1);
		_mDoubleStory[_mDoubleStory.length - 1] = inCard;
	}

	/**
	 * The last six cards drawn in the double game, newest last, 0 where empty.
	 */
	public int[] GetDoubleStory() {
		return _mDoubleStory;
	}

	public boolean IsNote() {
		return _mNote > 0;
	}

	/**
	 * Settles a round left midway: a round in play pays its win, a bet not yet dealt goes back to
	 * the score.
	 */
	public String RunNote() {
		int note = _mNote;
		int pay = _mIsRound ? _mWinScore : _mNote;
		_mCoin += pay;
		InitNote();
		return String.format("上次遊戲未正常結束\r\n押注：%d 分\r\n退還：%d 分", note, pay);
	}

	public String Debug() {
		return String.format("coin:%d note:%d win:%d rate:%d", _mCoin, _mNote, _mWinScore, _mRate);
	}

	public void Save() {
		SharedPreferences.Editor put = _mUI.GetActivity().getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		put.putInt("coin", _mCoin);
		put.putInt("note", _mNote);
		put.putInt("win", _mWinScore);
		put.putInt("rate", _mRate);
		put.putBoolean("round", _mIsRound);
		put.putString("pass", _mPass);
		put.putBoolean("checkpass", _mIsCheckPass);
		put.putString("opentime", _mOpenCoinTime);
		put.putInt("notebase", _mNoteBase);
		put.putInt("notemax", _mNoteMax);
		for (int i = 0; i < _mDoubleStory.length; ++i) {
			put.putInt("story" + i, _mDoubleStory[i]);
		}
		put.commit();
	}

	private void mLoad() {
		SharedPreferences get = _mUI.GetActivity().getSharedPreferences(KEY, Context.MODE_PRIVATE);
		_mCoin = get.getInt("coin", 0);
		_mNote = get.getInt("note", 0);
		_mWinScore = get.getInt("win", 0);
		_mRate = get.getInt("rate", 0);
		_mIsRound = get.getBoolean("round", false);
		_mPass = get.getString("pass", "");
		_mIsCheckPass = get.getBoolean("checkpass", true);
		_mOpenCoinTime = get.getString("opentime", "");
		_mNoteBase = get.getInt("notebase", RConfig._mNoteBase[0]);
		_mNoteMax = get.getInt("notemax", RConfig._mNoteMax[0]);
		for (int i = 0; i < _mDoubleStory.length; ++i) {
			_mDoubleStory[i] = get.getInt("story" + i, 0);
		}
	}

	private static final String KEY = "RPKTable";
	private final RUI _mUI;
	private final int _mUserId;
	private int _mCoin;
	private int _mNote;
	private int _mWinScore;
	private int _mRate;
	private boolean _mIsRound;
	private String _mPass;
	private boolean _mIsCheckPass;
	private String _mOpenCoinTime;
	private int _mNoteBase;
	private int _mNoteMax;
	private final int[] _mDoubleStory = new int[6];
}
