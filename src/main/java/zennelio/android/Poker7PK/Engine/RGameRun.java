/*
 * Runs the seven-card poker screen as a frame-driven state machine that an RProc host drives
 * through RProc_Start, RProc_Run and RProc_Reset. While _mLoading is nonzero, each frame loads one
 * group of textures and draws only the loading image. After that, each frame adds the elapsed UI
 * time to _mTime, draws the background and hands off to the render method for _mState. Those
 * render methods also read taps and call mState, which resets the timer for the next stage.
 * Dialogs, message boxes and debug output are not opened directly; they are posted as numbered
 * messages to the _mMSG handler.
 */
package zennelio.android.Poker7PK.Engine;

import com.example.android.apis.JMM;
import com.example.android.apis.JMMMessage;
import com.example.android.apis.JMMStringArray;
import com.example.android.apis.JMMUI;
import com.example.android.apis.JOpenGLDevice;
import com.example.android.apis.JOpenGLImage;
import com.example.android.apis.JOpenGLImageArray;
import com.example.android.apis.JOpenGLTextureBuffer;

/**
 * engine game
 */
public class RGameRun extends RProc {
  private static final int S_ERROR_TIME = 3000;
  
  /**
   * Number of card slots; it sizes _mHoldY and OPEN_POS and bounds every per-slot loop and each
   * _miCardPos lookup.
   */
  private static final int C_NUM = 7;
  private static final int BNNUM = 27;
  /**
   * Length of one card flip or slide step, in the units that _mUI.Time() adds to _mTime.
   */
  private static final int MOVETIME = 400;
  /**
   * Vertical offset of the hold marker below a card slot's position, used both for drawing it and
   * for hit-testing it.
   */
  private static final int HOLD = 110;
  /**
   * Largest vertical drop of a slot; entries of _mHoldY are kept between 0 and this value.
   */
  private static final int HOLD_Y = 160;
  
  /**
   * State codes. mRenderRate uses _mState >= P_CARD_HOLD_01 to mean hold, lost, win or double, so
   * the hundreds grouping must keep that numeric order.
   */
  private static final int P_TITLE_IN = 10;
  private static final int P_TITLE = 20;
  private static final int P_TITLE_OUT = 30;
  private static final int P_NOTE_IN = 50;
  private static final int P_NOTE_RUN_00 = 60;
  private static final int P_NOTE_RUN_01 = 61;
  private static final int P_NOTE_RUN_02 = 62;
  private static final int P_CARD_IN_00 = 100;
  private static final int P_CARD_IN_01 = 101;
  private static final int P_CARD_IN_02 = 102;
  private static final int P_CARD_IN_03 = 103;
  private static final int P_CARD_HOLD_01 = 111;
  private static final int P_CARD_HOLD_02 = 112;
  private static final int P_CARD_HOLD_03 = 113;
  private static final int P_CARD_HOLD_04 = 114;
  private static final int P_CARD_LOST_00 = 300;
  private static final int P_CARD_LOST_01 = 301;
  private static final int P_CARD_WIN_00 = 400;
  private static final int P_CARD_WIN_01 = 401;
  private static final int P_CARD_DOUBLE_00 = 500;
  private static final int P_CARD_DOUBLE_01 = 501;
  private static final int P_CARD_DOUBLE_02 = 502;
  private static final int P_CARD_DOUBLE_03 = 503;
  private static final int P_CARD_DOUBLE_04 = 504;
  private static final int P_CARD_DOUBLE_END = 509;
  
  /**
   * Gives, for each slot, its place in the reveal order that mRenderOpenCard compares with
   * _mOpenCardCount. Slot 0 keeps the default 0 and opens first, then slots 2, 4, 5, 1, 3 and 6.
   */
  private static final int[] OPEN_POS;
  static {
    OPEN_POS = new int[C_NUM];
    OPEN_POS[1] = 4;
    OPEN_POS[2] = 1;
    OPEN_POS[3] = 5;
    OPEN_POS[4] = 2;
    OPEN_POS[5] = 3;
    OPEN_POS[6] = 6;
  }
  
  /**
   * 0 means every texture is loaded; 1 to 14 is the next loading step that mLoading will run, and
   * the default branch finishes loading.
   */
  private int _mLoading = 0;
  /**
   * Cached only while loading so the CSV is read once; the default branch of mLoading clears it.
   */
  private JMMStringArray _mCSV = null;
  private JOpenGLImage _miBack = null;
  private JOpenGLImage _miLoading = null;
  private JOpenGLImageArray _miCard = null;
  private JOpenGLImageArray _miCardPos = null;
  private JOpenGLImageArray _miDoumath = null;
  private JOpenGLImageArray _miWinMath = null;
  /**
   * Fraction of _mBackWidth that the background is shifted left; for example 0.5 draws it at x =
   * -272.
   */
  private float _mBackPos = 0.0f;
  private final float _mBackWidth = 544.0f;
  /**
   * ARGB tint for the background, rewritten by the title, note-in and double transitions.
   */
  private int _mBackColor = 0x00000000;
  
  private JOpenGLImageArray _miPos;
  private JOpenGLImageArray _miBN;
  private JOpenGLImageArray _miMath;
  private JOpenGLImageArray _miRatePos;
  private JOpenGLImage _miTitle;//title
  private JOpenGLImage _miTable;
  private JOpenGLImage _miRate;
  
  private JOpenGLImage _miHold;
  /**
   * Per-slot vertical offset added to each card's drawn y position.
   */
  private final int[] _mHoldY = new int[C_NUM];
  
  /**
   * Accumulated frame time in the current state. mState sets it to 0, and the reveal loops
   * subtract MOVETIME so that leftover time carries into the next card.
   */
  private int _mTime = 0;
  private int _mState = 0;
  /**
   * Sub-step counter that mState sets to 0; mRenderCardHold03 uses it as the slot being redealt.
   */
  private int _mState2 = 0;
  /**
   * Copy of the last state set by mState. mInitNote clears it so that its setup runs only on the
   * first frame of P_NOTE_RUN_00.
   */
  private int _mStateInit = 0;
  /**
   * Number of double rounds already continued; mRenderDouble04 stops offering more once it reaches
   * 5.
   */
  private int _mDoubleLevel = 0;
  /**
   * Card image shown in the double area: the drawn result after a choice, or 7 while waiting.
   */
  private int _mDoubleCard = 0;
  /**
   * -1 while no choice is made; 1 after pressing button 7 and 0 after button 8.
   */
  private int _mDoubleSel = 0;
  /**
   * Win row highlighted by mRenderRate; 0 highlights none.
   */
  private int _mWinId = 0;
  private int _mWinScore = 0;
  /**
   * Slot index for which the show-card sound last played, so each card plays it once even though
   * rendering repeats every frame.
   */
  private int _mShowCardIndex = -1;
  /**
   * Number of reveal steps completed in the opening deal; compared with OPEN_POS to decide which
   * slots are face up.
   */
  private int _mOpenCardCount = 0;
  /**
   * Set when the player taps button 9 during a reveal pause; after that the remaining cards open
   * without stopping at counts 2 to 4.
   */
  private boolean _mOpenAll = false;

  /**
   * Last nonzero bet seen at round start; it is reused to re-bet when a round starts with a bet of
   * 0.
   */
  private int _mExitRoundNote = 0;
  
  private final JMMMessage _mMSG;
  private final RCardBuffer _mCard;
  private final RPKTable _mTable;
  /**
   * Bet at the start of the round; each double press during the reveal adds this amount again.
   */
  private int _mNoteScore = 0;
  
  public RGameRun(REngineListen inListen,RUI inUI) {
    super(inListen,inUI);
    
    // Message codes: 1 is login, 2 opens the open/close dialog, 3 is options, 9 shows the note
    // message box and 99 is debug text, where a null object calls Debug() with no argument.
    _mMSG = new JMMMessage(new JMMMessage.JMMMessageListen() {
      @Override
      public void JMMMessageListen_OnMsg(int inWhat, Object inObj, int inArg1, int inArg2) {
        switch(inWhat){
        case 1:
          RGameRun.this.mLogin();
          break;
        case 2:
          new RDlgOpenClose(RGameRun.this._mUI,RGameRun.this._mTable);
          break;
        case 3:
          RGameRun.this.mOnOption();
          break;
        case 9:
          RGameRun.this.mMenuStartMSGRun();
          break;
        case 99:
          if(inObj!=null){
            RGameRun.this._mUI.Debug((String)inObj);
          }else{
            RGameRun.this._mUI.Debug();
          }
          break;
        default:
          break;
        }
      }
    });
    
    JMM.InitInt(_mHoldY, 0);
    // Card data comes from its own CSV here, while the images come from MJGame.csv during loading.
    _mCard = new RCardBuffer(_mListen.LoadCSV("point/MJLine.csv"));
    _mTable = new RPKTable(inUI);
    _mCard.Start();

    // The game starts at the title fade-in; textures are loaded later, once RProc_Start sets
    // _mLoading.
    mState(P_TITLE_IN);
  }
  
  /***
   * DEBUG CODE
   */
  private void mDebug(){
    // Sends the table's debug string through the handler as message 99.
    mSendDebug(_mTable.Debug());
  }
  
  private void mSendDebug(String inStr){
    _mMSG.SendMessage(99,inStr,0,0);
  }
  
  public void mOnOption(){
    new RDlgOption(_mUI,_mTable);
  }
  /**
   * Posts message 3 so that the options dialog is created inside the handler rather than by the
   * caller.
   */
  public void OnOption(){
    _mMSG.SendMessage(3);
  }
  
  @Override
  public void RProc_Start(){
    // Login is posted before loading restarts, and mMenuStart may post a pending-note message box
    // as well.
    _mMSG.SendMessage(1);
    _mLoading = 1;
    mMenuStart();
  }
  @Override
  public void RProc_Run(){
    if(_mLoading!=0){
      mLoading();
      mRenderLoading();
    }else{
      _mTime += _mUI.Time();
    
      mRender();
      mRun();
    }
  }
  @Override
  public void RProc_End(){
    super.RProc_End();
  }
  @Override
  public void RProc_Reset(){
    // Setting step 1 makes mLoading clear the texture buffer and reload every image before the
    // game renders again.
    _mLoading = 1;
    super.RProc_Reset();
  }
  
  public RPKTable GetTable(){
    return _mTable;
  }
  
  /**
   * state
   */
  private void mState(int inState){
    _mState = inState;
    _mStateInit = inState;
    _mState2 = 0;
    _mTime = 0;
  }
  
  /**
   * loading
   */
  private void mRenderLoading(){
    if(_miLoading!=null){
      _mD3D.Clear();
      _mD3D.Begin2D();
  
      _miLoading.Render();
      
      _mD3D.End2D();
    }
  }
  /**
   * login
   */
  private void mLogin(){
    if(_mTable.IsCheckPass()){
      new RDlgLogin(_mUI,_mTable);
    }
  }
  private void mMenuStart(){
    if(_mTable.IsNote()){
      _mMSG.SendMessage(9);
    }
  }
  private void mMenuStartMSGRun(){
    JMM.MessageBox(_mUI.GetActivity(), _mTable.RunNote(), "不正常離線");
    _mUI.PlayError();
  }
  private float mTimePi(int inMax){
    // Clamped to 1.0 once _mTime passes inMax, so a long frame cannot overshoot an animation;
    // mTimePiinv mirrors it and clamps to 0.0.
    return (_mTime>inMax)?1.0f:JMM.getpi(inMax, _mTime);
  }
  private float mTimePiinv(int inMax){
    return (_mTime>inMax)?0.0f:(1.0f-JMM.getpi(inMax, _mTime));
  }
  

  
  private void mInitNote(){
    // Runs its setup only when entering P_NOTE_RUN_00, and clears _mStateInit so that later frames
    // in the same state skip it.
    if(P_NOTE_RUN_00 == _mStateInit){
      if(_mStateInit !=0){
        _mStateInit = 0;
      _mUI.PlayGame();
      _mWinScore = 0;
      _mWinId = 0;
      _mTable.InitNote();
        mDebug();
      }
    }
  }
  
  private void mGameEnd(){
    // The win score is checked before GameEnd, so the money sound plays only for a positive win.
    if(_mTable.GetWinScore() > 0){
      _mUI.PlayMoney();
    }
    _mTable.GameEnd();
    mDebug();
  }
  
  /**
   * Loads one asset group per call so that no single frame does all the loading. Step 1 clears the
   * texture buffer and loads the loading image first, so that mRenderLoading can show it during
   * the other steps.
   */
  private void mLoading(){
    JOpenGLTextureBuffer tex = _mD3D.GetTextureBuffer();
    JMMStringArray CSV = _mCSV;
    if(CSV==null){
      CSV = _mListen.LoadCSV("point/MJGame.csv");
      _mCSV = CSV;
    }
    
    switch(_mLoading){
    case 1:
      tex.RemoveAll();
      System.gc();
      _miLoading = 
          JOpenGLImage.NewImage16(
              tex,
              CSV,
              _mListen.FileListen(),
              "LOADING");
      break;
    case 2:
      _miBack = JOpenGLImage.NewImage16(
          tex,
          CSV,
          _mListen.FileListen(),
          "BACK_IMAG");
      break;
    case 3:
      _miTitle = JOpenGLImage.NewImage16(tex,
          CSV,
          _mListen.FileListen(),
          "BACK_TITLE");
      break;
    case 4:
      _miTable = JOpenGLImage.NewImage16(tex,
          CSV,
          _mListen.FileListen(),
          "CREDIT");
      break;
    case 5:
      _miCard = JOpenGLImageArray.CreateCartoon16(tex,
          CSV,
          _mListen.FileListen(),
          "CARD_IMAGE",55);
      break;
    case 6:
      _miRate = JOpenGLImage.NewImage16(tex,
          CSV,
          _mListen.FileListen(),
          "BACK_RATE");
      break;
    case 7:
      _miCardPos = JOpenGLImageArray.Create16(tex,
          CSV,
          _mListen.FileListen(),
          "C_POS_%02d",C_NUM);
      break;
    case 8:
      _miHold = JOpenGLImage.NewImage16(
          tex,
          CSV,
          _mListen.FileListen(),
          "HOLD_IMAGE");
      break;
    case 9:
      _miMath = JOpenGLImageArray.CreateCartoon16(
          tex,
          CSV,
          _mListen.FileListen(),
          ("MATH_IMAGE"),10);
      break;
    case 10:
      // Each of these 11 position entries stores a place on screen and, in R(), the index of the
      // _miBN image drawn there.
      _miPos = JOpenGLImageArray.Create16(
          tex,
          CSV,
          _mListen.FileListen(),
          ("BNPOS_%02d"),11);
      _miBN = JOpenGLImageArray.Create16(
          tex,
          CSV,
          _mListen.FileListen(),
          "BN_%02d",BNNUM);
      break;
    case 11:
      _miRatePos = 
      JOpenGLImageArray.Create16(
          tex,
          CSV,
          _mListen.FileListen(),
          "RATE_POS_%02d",11);
      break;
    case 12:
      _miDoumath = JOpenGLImageArray.CreateCartoon16(
          tex,
          CSV,
          _mListen.FileListen(),
          "DOUMATH",6);
      break;
    case 13:
      _miWinMath = JOpenGLImageArray.CreateCartoon16(
          tex,
          CSV,
          _mListen.FileListen(),
          "WIN_MATH_IMAGE",10);
      break;
    case 14:
      break;
    // Reached on the call after step 14 (counter 15): frees the loading image, ends loading,
    // clears the debug text and drops the CSV.
    default:
      _miLoading.RemoveTexture(tex);
      _miLoading = null;
      _mLoading = 0;
      mSendDebug(null);
      _mCSV = null;
      System.gc();
      return;
    }
    // The counter moves on after each step; for example, a call with 14 makes it 15, and the next
    // call takes the default branch.
    _mLoading++;
    mSendDebug(String.format("loading:%d",_mLoading));
  }
  
/***
 * run
 */
  private void mRun(){
  }
/***
 * render
 */
  private void mRender(){
    JOpenGLDevice dev = this._mD3D;
    dev.Clear();
    
    dev.Begin2D();
    
    // The background is drawn first so that each state draws over it.
    mRenderBack();

    mRenderProc();
    
    dev.End2D();
    
    dev.Present();
  }
  
  private void mRenderBack(){
    // For example, _mBackPos 0.25 gives x = 136, so the background is drawn at -136.
    float x = _mBackWidth * _mBackPos;
    _miBack.RenderColor(_mD3D, (int)-x,0.0f,_mBackColor);
  }
  
  private void mOpenCloseScore(){
    // The button pulses with a 2000-period alpha, and tapping it posts message 2 to open the
    // dialog through the handler.
    float p = JMM.abcd(2000,_mTime%2000);
    JOpenGLImage bn10 = _miBN.GetAt(10);
    JMMUI ui = _mUI.GetUI();
    
    bn10.RenderColor(_mD3D,0.0f,0.0f,0x00FFFFFF | JMM.Alpha(p));
    if(ui.BN0Up()){
      if(bn10.HitTest(ui.X(),ui.Y())){
        _mMSG.SendMessage(2);
      }
    }
  }
  
  private void mRenderUserId(){
    if(_mTable.IsPass()){
      JOpenGLImage bn21 = _miBN.GetAt(21);
      // The user id is zero-padded to four digits, so 7 becomes "0007", followed by the open-coin
      // time string.
      _miMath.RenderMath(bn21.X(),bn21.Y(),0,
          String.format("%04d%s",_mTable.GetUserId(),_mTable.GetOpenCoinTime()));
    }
  }
  
  /**
   * Rotates a button by inPi times 90 degrees: 0 is upright and 1 is turned edge-on. Callers ease
   * inPi toward 1 to hide a button and toward 0 to show it.
   */
  private void mRenderButtonPI(int inBId,float inPi){
    JOpenGLImage p = _miPos.GetAt(inBId);
    float angle = inPi * 90.0f;
    JOpenGLImage bn = _miBN.GetAt(p.R());
    bn.RenderRotate(p.X(),p.Y(),angle);
  }
  

  /**
   * Plays the button sound on a hit; callers check BN0Up themselves before calling this.
   */
  private boolean mButtonHitTest(int inBId){
    boolean ret = false;
    JMMUI ui = _mUI.GetUI();
    JOpenGLImage p = _miPos.GetAt(inBId);
    JOpenGLImage bn = _miBN.GetAt(p.R());
    ret = bn.HitTest(p.X(),p.Y(),ui.X(),ui.Y());
    if(ret){
      _mUI.PlayBN();
    }
    return ret;
  }
  
  private void mRenderButton(int inBId){
    JOpenGLImage p = _miPos.GetAt(inBId);
    JOpenGLImage bn = _miBN.GetAt(p.R());
    bn.Render(p.X(),p.Y());
  }
  
  private void mRenderButtonColor(int inBId,int inColor){
    JOpenGLImage p = _miPos.GetAt(inBId);
    JOpenGLImage bn = _miBN.GetAt(p.R());
    bn.RenderColor(_mD3D,p.X(),p.Y(),inColor);
  }
  
  /**
   * Flips the card in one slot: below 0.5 the back narrows from full width to 0, and above 0.5 the
   * face widens back. For example, 0.25 draws the back at half width and 0.75 draws the face at
   * half width.
   */
  private void mRenderCard(int inPId,float inPi){
    JOpenGLImage p = _miCardPos.GetAt(inPId);
    if(inPi < 0.5f){
      JOpenGLImage back0 = _miCard.GetAt(0);
      float pi0 = (0.5f - inPi) * 2.0f;
      back0.RenderScale(p.X(),p.Y()+_mHoldY[inPId],pi0,1.0f);
    }else{
      JOpenGLImage nt = _miCard.GetAt(_mCard.Card(inPId));
      float pi2 = (inPi - 0.5f) * 2.0f;
      nt.RenderScale(p.X(),p.Y()+_mHoldY[inPId],pi2,1.0f);
    }
  }
  
  /**
   * inPi slides the cards out: any slot right of the last slot's x minus the offset is drawn at
   * that x, so the cards pile up and move left together. A positive inMovePi lowers the odd slots
   * by HOLD_Y times inMovePi, and 0 returns them to 0.
   */
  private void mRenderCardOut(float inPi,float inMovePi){
    int out = RConfig.WidthPi(inPi);
    int moveX = 0;
    int x = -out;
    int offsetX = _miCardPos.GetAt(C_NUM-1).X() + x;
    if(inMovePi>0){
      moveX = (int)(HOLD_Y*inMovePi);
      for(int i=0;i<C_NUM;++i){
        if((i%2)==1)_mHoldY[i] = moveX;
        else _mHoldY[i] = 0;
      }
    }else{
      for(int i=0;i<C_NUM;++i){
        if((i%2)==1)_mHoldY[i] = 0;
      }
    }
    
    for(int i=0;i<C_NUM;++i){
      RCard c = _mCard.GetAt(i);
      JOpenGLImage p = _miCardPos.GetAt(i);
      if(p.X()>offsetX){
        _miCard.GetAt(c.Card()).Render(offsetX,p.Y()+_mHoldY[i]);
      }else{
        _miCard.GetAt(c.Card()).Render(p.X(),p.Y()+_mHoldY[i]);
      }
    }
  }
  
  /**
   * Each frame, unheld slots sink by the frame time up to HOLD_Y and held slots rise back to 0.
   * The drawn offset is the stored one scaled by JMM.getpi of itself, not the raw value.
   */
  private void mRenderCard(boolean inIsShowHold){
    for(int i=0;i<C_NUM;++i){
      RCard c = _mCard.GetAt(i);
      if(!c.IsHold()){
        _mHoldY[i] += _mUI.Time();
        if(_mHoldY[i] > HOLD_Y)_mHoldY[i] = HOLD_Y;
      }else{
        _mHoldY[i] -= _mUI.Time();
        if(_mHoldY[i] < 0)_mHoldY[i] = 0;
      }
    }
    for(int i=0;i<C_NUM;++i){
      RCard c = _mCard.GetAt(i);
      JOpenGLImage p = _miCardPos.GetAt(i);
      float pi = JMM.getpi(HOLD_Y,_mHoldY[i]);
      int h = (int)(_mHoldY[i]*pi);
      _miCard.GetAt(c.Card()).Render(p.X(),p.Y()+h);
      if(inIsShowHold){
        if(c.IsHold()){
          _miHold.RenderScale(p.X(),p.Y()+HOLD,1.5f,1.5f);
        }
      }
    }
  }
  
  /**
   * inPi pushes the credit panel down by RConfig.HeightPi(inPi); coins and bet are drawn at the
   * positions of BN images 11 and 12.
   */
  private void mRenderUser(float inPi){
    int top = RConfig.HeightPi(inPi);
    _miTable.Render(0.0f,top);
    JOpenGLImage p = _miBN.GetAt(11);
    _miMath.RenderMath(p.X(),p.Y()+top,0,
        String.format("%d",_mTable.GetCoin()));
    
    p = _miBN.GetAt(12);
    _miMath.RenderMath(p.X(),p.Y()+top,0,
        String.format("%d",_mTable.GetNote()));
    
    _miBN.GetAt(25).Render(0.0f,top);
  }
  

  /**
   * Shows the payout for rows 2 to 10 as RATE[i] times the current bet; for example, a bet of 50
   * and a RATE[i] of 4 shows 200. inPi slides the panel up.
   */
  private void mRenderRate(float inPi){
    int rate = _mTable.GetNote();
    int top = -RConfig.HeightPi(inPi);
    int hit = 0;
    _miRate.Render(0.0f,top);

    // The win row is highlighted only from P_CARD_HOLD_01 onward. Every other row is dimmed
    // by the 0x80808080 factor, and the factor is reset for the hit row.
    if(_mState >= P_CARD_HOLD_01){
      hit = _mWinId;
    }
    if(hit>0){
      // Color points are turned off only while a row is highlighted, and turned back on after the
      // loop.
      _mD3D.DisableColorPoint();
    }

    for(int i=2;i<11;++i){
      if(i!=hit){
        _mD3D.SRSTFactor(0x80808080);
      }else{
        _mD3D.SRSTFactor();
      }
      JOpenGLImage p = _miRatePos.GetAt(i);
      _miMath.RenderMath(p.R(),p.Y()+top,2,
          String.format("%d",RConfig.RATE[i]*rate));
    }
    
    if(hit>0){
      _mD3D.EnableColorPoint();
    }
  }
  
  private void mRenderNote(){
    float pi = mTimePiinv(200) * 90;
    for(int i=0;i<4;++i){
      JOpenGLImage p = _miPos.GetAt(i);
      _miBN.GetAt(p.R()).RenderRotate(p.X(),p.Y(),pi);
    }
  }
  

  private void mRenderProc(){
    // The user id is drawn over every state except the title states.
    switch (_mState){
    case P_TITLE_IN://in
    case P_TITLE_OUT:
    case P_TITLE:
      mRenderTitle();
      break;
    case P_NOTE_IN:
      mRenderNoteIn();
      mRenderUserId();
      break;
    case P_NOTE_RUN_00:
    case P_NOTE_RUN_01:
    case P_NOTE_RUN_02:
      mRenderNoteRun();
      mRenderUserId();
      break;
    case P_CARD_IN_00:
    case P_CARD_IN_01:
    case P_CARD_IN_02:
    case P_CARD_IN_03:
    case P_CARD_HOLD_01:
    case P_CARD_HOLD_02:
    case P_CARD_HOLD_03:
    case P_CARD_HOLD_04:
      mRenderCardRun();
      mRenderUserId();
      break;
    case P_CARD_WIN_00:
    case P_CARD_WIN_01:
      mRenderWinRun();
      mRenderUserId();
      break;
    case P_CARD_LOST_00:
    case P_CARD_LOST_01:
      mRenderLostRun();
      mRenderUserId();
      break;
    case P_CARD_DOUBLE_00:
    case P_CARD_DOUBLE_01:
    case P_CARD_DOUBLE_02:
    case P_CARD_DOUBLE_03:
    case P_CARD_DOUBLE_04:
    case P_CARD_DOUBLE_END:
      mRenderDoubleRun();
      mRenderUserId();
      break;
    }
  }
  
  /**
   * Over 400, the background moves from 0.25 to 0.5 and dims from full brightness to 0.25, while
   * the rate and credit panels slide in. Then betting starts at P_NOTE_RUN_00.
   */
  private void mRenderNoteIn(){
    float pi = 0.0f;
    
    if(P_NOTE_IN == _mState){
      // Counts down from 1 to 0 over 400, so the panels finish sliding in and the background
      // finishes its move exactly as the state changes.
      pi = mTimePiinv(400);
      if(_mTime>=400){
        mState(P_NOTE_RUN_00);
      }
    }
    
    _mBackPos = 0.5f - 0.25f * pi;
    _mBackColor = 0xFF000000|JMM.Color(0.25f + 0.75f * pi);
    
    mRenderRate(pi);
    mRenderUser(pi);
  }
  
  /**
   * render title
   */
  private void mRenderTitle(){
    float pi = 0.0f;

    if(P_TITLE == _mState){
      JMMUI ui = _mUI.GetUI();
      int y = ui.Y();
      if(ui.BN0Up() && y<700){
        _mUI.PlayBN();
        mState(P_TITLE_OUT);
      }
    }else if(P_TITLE_IN == _mState){
      pi = mTimePiinv(400);
      if(_mTime >= 400){
        mState(P_TITLE);
      }
    }else{
      pi = mTimePi(400);
      if(_mTime >= 400){
        mState(P_NOTE_IN);
      }
    }

    _mBackPos = 0.25f * pi;
    _mBackColor = 0xFF000000|JMM.Color(0.5f + 0.5f * pi);
    
    _miTitle.Render(0.0f,-RConfig.HeightPi(pi));
    _miBN.GetAt(23).RenderColor(_mD3D,0.0f,0.0f,JMM.Alpha2(1.0f-pi));
    
    if(P_TITLE==_mState){
      // The tap prompt shows only in the second half of each 2000 cycle.
      if((_mTime%2000)>1000){
        _miBN.GetAt(22).Render(0.0f,0.0f);
      }
    }
  }
  private void mRenderNoteRun(){
    switch (_mState){
    case P_NOTE_RUN_00:
      mRenderNoteRun00();
      break;
    case P_NOTE_RUN_01:
      mRenderNoteRun01();
      break;
    case P_NOTE_RUN_02:
      mRenderNoteRun02();
      break;
    }
    mRenderRate(0.0f);
    mRenderUser(0.0f);
  }
  
  private void mRenderNoteButton(float inPi){
    float pi = inPi * 90.0f;
    for(int i=0;i<4;++i){
      JOpenGLImage p = _miPos.GetAt(i);
      _miBN.GetAt(p.R()).RenderRotate(p.X(),p.Y(),pi);
    }
  }
  /**
   * run note
   */
  private void mRenderNoteRun01(){
    mOpenCloseScore();
    mRenderNoteButton(0.0f);
    
    JMMUI ui = _mUI.GetUI();
    if(ui.BN0Up()){
      for(int i=0;i<4;++i){
        JOpenGLImage p = _miPos.GetAt(i);
        if(_miBN.GetAt(p.R()).HitTest(p,ui.X(),ui.Y())){
          if(i==0){
            mGameRoundStart();
          }else if(i==1){
            mAddNote(10,false);
          }else if(i==2){
            mAddNote(50,false);
          }else if(i==3){
            mAddNote(100,false);
          }
          
          return;
        }
      }
    }
  }
  
  /**
   * Adds up to inNote but never goes past the bet maximum or the coins held. For example, with bet
   * 90, maximum 100 and 5 coins, adding 50 is cut to 10 and then to 5. A double bet raises the
   * maximum four times and records the round's win and rate again. Returns false when nothing was
   * added.
   */
  private boolean mAddNote(int inNote,boolean inIsDouble){
    boolean ret = false;
    int note = _mTable.GetNote();
    int noteMax = _mTable.GetNoteMax();
    if(inIsDouble)noteMax*=4;
    if(_mTable.GetCoin()>0 && note < noteMax){
      int add = note + inNote;
      if(add>noteMax){
        add = noteMax-note;
      }else{
        add = inNote;
      }
      if(add>_mTable.GetCoin()){
        add = _mTable.GetCoin();
      }
      if(add>0&&_mTable.SubNoteCoin(add)){
        _mTable.AddNote(add);
        if(inIsDouble){
          _mTable.SetRoundWin(_mCard.WinId());
          _mTable.SaveRate(_mCard);
        }
        _mUI.PlayNote();
        ret = true;
      }
    }
    return ret;
  }
  
  /** note start */
  private void mRenderNoteRun00(){
    mInitNote();
    float pi = mTimePiinv(200);
    mRenderNoteButton(pi);
    if(_mTime>=200){
      mState(P_NOTE_RUN_01);
    }
  }

  /**
   * A zero bet is replaced by the last bet, or by 10 on the first round; a nonzero bet is
   * remembered for later. If the bet is still 0 (for example with no coins), no round starts and
   * the method returns false.
   */
  private boolean mGameRoundStart(){
    boolean ret = false;
    int note = _mTable.GetNote();
    if(note == 0){
      if(_mExitRoundNote==0){
        mAddNote(10,false);
      }else{
        mAddNote(_mExitRoundNote,false);
      }
    }else{
      _mExitRoundNote = note;
    }
    
    if(_mTable.GetNote()!=0){
      _mNoteScore = _mTable.GetNote();
      _mTable.GameStart(_mCard);
      _mTable.SetRoundWin(_mCard.WinId());
      _mTable.SaveRate(_mCard);
      
      _mWinId = _mCard.WinId();
      mDebug();
      
      _mOpenCardCount = 0;
      _mOpenAll = false;
      _mShowCardIndex = -1;
      
      // Clears every offset and calls SortHold on slots 0, 2, 4 and 6 before the deal animation
      // starts.
      for(int i=0;i<_mHoldY.length;++i){
        _mHoldY[i] = 0;
      }
      for(int i=0;i<_mHoldY.length;i+=2){
        _mCard.GetAt(i).SortHold();
      }
      
      mState(P_NOTE_RUN_02);
      _mUI.PlayBN();
      ret = true;
    }
    return ret;
  }
  
  /** note end */
  private void mRenderNoteRun02(){
    float pi = mTimePi(200);
    JOpenGLImage p = _miCardPos.GetAt(0);
    JOpenGLImage back = _miCard.GetAt(0);
    back.Render(p.X()+ RConfig.WidthPi(1.0f - pi),p.Y());
    
    mRenderNoteButton(pi);
    
    if(_mTime >= 200){
      mState(P_CARD_IN_00);
    }
  }
  
  private void mRenderCardRun(){
    switch (_mState){
    case P_CARD_IN_00://back out
      mRenderCardRunIn00();
      break;
    case P_CARD_IN_01://card in
      mRenderCardRunIn01();
      break;
    case P_CARD_IN_02://run double
      mRenderCardRunIn02();
      break;
    case P_CARD_IN_03://back close
      mRenderCardRunIn03();
      break;
    case P_CARD_HOLD_01://hold
      mRenderCardHold01();
      break;
    case P_CARD_HOLD_02://out hold
      mRenderCardHold02();
      break;
    case P_CARD_HOLD_03://new card
      mRenderCardHold03();
      break;
    case P_CARD_HOLD_04:
      mRenderCardHold04();
      break;
    }
    mRenderRate(0.0f);
    mRenderUser(0.0f);
  }
  

  
  /**
   * card run
   */
  private void mRenderCardRunIn00(){
    JOpenGLImage p0 = _miCardPos.GetAt(0);
    JOpenGLImage back0 = _miCard.GetAt(0);
    if(_mTime<200){
      float pi0 = mTimePi(200);
      for(int i=0;i<C_NUM;++i){
        JOpenGLImage p = _miCardPos.GetAt(i);
        int x = JMM.lerpi(p0.X(), p.X(), pi0);
        back0.Render(x,p0.Y());
      }
    }else{
      float pi = JMM.getpicheck(200,_mTime-200);
      for(int i=0;i<C_NUM;++i){
        if((i%2)==1){
          _mHoldY[i] = (int)(HOLD_Y*pi);
        }else{
          _mHoldY[i] = 0;
        }
        JOpenGLImage p = _miCardPos.GetAt(i);
        back0.Render(p.X(),p0.Y()+_mHoldY[i]);
      }
    }
    
    if(_mTime>=400){
      mState(P_CARD_IN_01);
    }
  }
  /**
   * For example, with _mOpenCardCount 2, slots 0 and 2 (order 0 and 1) are face up, slot 4 (order
   * 2) is mid-flip and the rest show backs.
   */
  private void mRenderOpenCard(float inOpenCardPi){
    int okCount = Math.min(_mOpenCardCount, C_NUM);
    
    for(int i=0;i<C_NUM;++i){
      int id = OPEN_POS[i];
      if(id < okCount){
        mRenderCard(i,1.0f);
      }else if(id == okCount){
        mRenderCard(i,inOpenCardPi);
      }else{
        mRenderCard(i,0.0f);
      }
    }
  }
  
  /***
   * render card open
   */
  private void mRenderCardRunIn01(){
    if(_mOpenCardCount < C_NUM && _mShowCardIndex != _mOpenCardCount){
      _mUI.PlayShowCard();
      _mShowCardIndex = _mOpenCardCount;
    }
    float pi1 = mTimePi(MOVETIME);
    mRenderOpenCard(pi1);
    
    if(_mTime>=MOVETIME){
      _mTime -= MOVETIME;
      _mOpenCardCount++;
      if(_mOpenCardCount>C_NUM){
        mRunIsWin();
      }else if(!_mOpenAll){
        switch(_mOpenCardCount){
        case 2:
        case 3:
        case 4:
          mState(P_CARD_IN_02);//run
          break;
        }
      }
    }
  }

  /**
   * render run double
   */
  private void mRenderCardRunIn02(){
    float pi2 = 1.0f - JMM.getpicheck(200, _mTime);
    mRenderOpenCard(0.0f);
    mRenderButtonPI(9,pi2);
    mRenderButtonPI(10,pi2);
    mOpenCloseScore();
    if(_mUI.GetUI().BN0Up()){
      if(mButtonHitTest(10)){
        if(!mAddNote(_mNoteScore,true)){
          return;
        }
      }else if(mButtonHitTest(9)){
        _mOpenAll = true;
      }else{
        return;
      }
      mState(P_CARD_IN_03);
    }
  }
  /**
   * return
   */
  private void mRenderCardRunIn03(){
    float pi2 = JMM.getpicheck(200, _mTime);
    mRenderOpenCard(0.0f);
    mRenderButtonPI(9,pi2);
    mRenderButtonPI(10,pi2);
    if(_mTime >= 200){
      mState(P_CARD_IN_01);
    }
  }
  
  /**
   * hold 
   */
  private void mRenderCardHold01(){
    mRenderCard(true);
    mRenderButton(9);
    mRunHold();
  }
  
  /**
   * A hint fades in and out during the first 2000. Taps check slots from last to first, so the
   * rightmost of two overlapping cards wins, and a card or its hold marker toggles that slot.
   * Button 9 confirms: if every card is held the result comes at once, otherwise the redraw
   * starts.
   */
  private void mRunHold(){
    JMMUI ui = _mUI.GetUI();
    if(_mTime<2000){
      int alpha = JMM.abcdAlpha(0, 500, 1500, 2000, _mTime);
      _miBN.GetAt(20).RenderColor(
          _mD3D,
          0.0f,0.0f,
          0x00FFFFFF|alpha);
    }
    if(ui.BN0Up()){
      int x = ui.X();
      int y = ui.Y();
      JOpenGLImage c = _miCard.GetAt(0);
      JOpenGLImage h = _miHold;
      for(int i=C_NUM-1;i>=0;--i){
        JOpenGLImage p = _miCardPos.GetAt(i);
        if(c.HitTest(p.X(),p.Y(),x,y)){
          _mUI.PlayHold();
          _mCard.GetAt(i).SortHold();
          return;
        }else if(h.HitTest(p.X(),p.Y()+HOLD,x,y)){
          _mUI.PlayHold();
          _mCard.GetAt(i).SortHold();
          return;
        }
      }
      if(mButtonHitTest(9)){
        if(_mCard.IsAllHold()){
          mRunIsWin();
        }else{
          mState(P_CARD_HOLD_02);
        }
      }
    }
  }
  
  /**
   * hold ok
   */
  private void mRenderCardHold02(){
    float pi = mTimePiinv(200);
    for(int i=0;i<C_NUM;++i){
      if(_mCard.GetAt(i).IsHold()){
        mRenderCard(i,1.0f);
      }
    }
    for(int i=0;i<C_NUM;++i){
      if(!_mCard.GetAt(i).IsHold()){
        mRenderCard(i,pi);
      }
    }
    
    mRenderButtonPI(9,1.0f-pi);
    if(_mTime >= 200){
      _mTable.GameSort(_mCard);
      _mTable.SetRoundWin(_mCard.WinId());
      _mTable.SaveRate(_mCard);
      _mWinId = 0;
      mDebug();
      mState(P_CARD_HOLD_03);
    }
  }
  /**
   * _mState2 walks the slots and flips each unheld one over MOVETIME. A held slot is skipped at
   * once by setting _mTime to MOVETIME. At _mState2 8, every card is marked held, so every offset
   * rises to 0 in mRenderCard(boolean).
   */
  private void mRenderCardHold03(){
    float pi = mTimePi(MOVETIME);
    for(int i=0;i<C_NUM;++i){
      if(_mCard.GetAt(i).IsHold()){
        mRenderCard(i,1.0f);
      }
    }
    for(int i=0;i<C_NUM;++i){
      if(!_mCard.GetAt(i).IsHold()){
        if(_mState2 == i)mRenderCard(i,pi);
        else if(_mState2 > i)mRenderCard(i,1.0f);
        else mRenderCard(i,0.0f);
      }
    }
    if(_mState2 < C_NUM && _mShowCardIndex != _mState2){
            _mShowCardIndex = _mState2;
            if(!_mCard.GetAt(_mState2).IsHold()){
              _mUI.PlayShowCard();
            }
    }
      if(_mState2 < C_NUM && _mCard.GetAt(_mState2).IsHold()){
        _mTime = MOVETIME;
      }
    
    if(_mTime >= MOVETIME){
      _mTime -= MOVETIME;
      _mState2 ++;
      if(_mState2>=C_NUM+1){
        _mCard.AllHold();
        mState(P_CARD_HOLD_04);
      }
    }
  }
  /**
   * Shows the final hand for 800 before the result is decided.
   */
  private void mRenderCardHold04(){
    mRenderCard(false);
    if(_mTime >= 800){
      mRunIsWin();
    }
  }
  
  /***
   * check win, sound
   */
  private void mRunIsWin(){
    _mWinId = _mCard.WinId();
    _mUI.PlayWin(_mWinId);
    if(_mTable.GetWinScore()==0){
      _mTable.InitNote();
    }
    if(_mTable.GetWinScore()>0){
      mState(P_CARD_WIN_00);
    }else{
      mState(P_CARD_LOST_00);
    }
    
  }

  private void mRenderLostRun(){
    switch(_mState){
    case P_CARD_LOST_00:
      mRenderLostRun00();
      break;
    case P_CARD_LOST_01:
      mRenderLostRun01();
      break;
    }
    mRenderRate(0.0f);
    mRenderUser(0.0f);
  }
  
  /**
   * Button 4 rotates in over 200; tapping it starts the exit animation.
   */
  private void mRenderLostRun00(){
    mRenderCard(false);
    float pi = mTimePiinv(200);
    mRenderButtonPI(4,pi);
    JMMUI ui = _mUI.GetUI();
    
    if(ui.BN0Up() && mButtonHitTest(4)){
      mDebug();
      mState(P_CARD_LOST_01);
    }
  }
  
  /**
   * For the first 200, the odd slots return from HOLD_Y to 0 and button 4 rotates out; after that
   * the cards slide out. Once _mTime passes MOVETIME, a new betting round starts.
   */
  private void mRenderLostRun01(){
    if(_mTime < 200){
      float pi = JMM.getpicheck(200, _mTime);
      mRenderCardOut(0.0f, 1.0f-pi);
      mRenderButtonPI(4,pi);
    }else{
      float pi = JMM.getpicheck(200,_mTime-200);
      
      mRenderCardOut(pi,0.0f);
      
      if(MOVETIME<_mTime){
        mState(P_NOTE_RUN_00);
      }
    }
  }
  
  /**
   * Blinks every 1000, showing the highlight for the second half, on each card of the winning
   * group at its slot, including that slot's drop.
   */
  private void mRenderWinRunLight(){
    if(_mTime % 1000 >= 500){
      JOpenGLImage img = _miBN.GetAt(26);
      RCardGroup g = _mCard.GetWinCard();
      for(int i=0;i<RCardGroup.NUM;++i){
        RCard c = g.GetAt(i);
        int pos = c.Pos();
        JOpenGLImage p = _miCardPos.GetAt(pos);
        img.Render(p.X(),p.Y()+_mHoldY[pos]);
      }
    }
  }
  
  private void mRenderWinRun(){
    mRenderWinRunLight();
    switch(_mState){
    case P_CARD_WIN_00:
      mRenderWinRun00();
      break;
    case P_CARD_WIN_01:
      mRenderWinRun01();
      break;
    }
    mRenderRate(0.0f);
    mRenderUser(0.0f);
  }
  /**
   * Button 5 collects the win, ends the game and plays the exit animation. Button 6 takes the
   * commission, saves the double stake and goes to the double game.
   */
  private void mRenderWinRun00(){
    mRenderCard(false);
    float pi0 = mTimePiinv(200);
    mRenderButtonPI(5,pi0);
    mRenderButtonPI(6,pi0);
    
    JMMUI ui = _mUI.GetUI();
    if(ui.BN0Up()){
      if(mButtonHitTest(5)){
        mState(P_CARD_WIN_01);
        _mTable.SubComFromWinScore();
        mGameEnd();
      }
      if(mButtonHitTest(6)){
        _mTable.SubComFromWinScore();
        _mTable.SaveDoubleNote();
        mDebug();
        mState(P_CARD_DOUBLE_00);
      }
    }
  }
  private void mRenderWinRun01(){
    if(_mTime < 200){
      float pi = JMM.getpicheck(200, _mTime);
      mRenderCardOut(0.0f, 1.0f-pi);
      mRenderButtonPI(5,pi);
      mRenderButtonPI(6,pi);
    }else{
      float pi = JMM.getpicheck(200,_mTime-200);
      
      mRenderCardOut(pi,0.0f);
      
      if(MOVETIME<_mTime){
        mState(P_NOTE_RUN_00);
      }
    }
  }
  
  private void mRenderDoubleRun(){
    switch(_mState){
    case P_CARD_DOUBLE_00:
      mRenderDouble00();
      break;
    case P_CARD_DOUBLE_02:
      mRenderDouble02();
      break;
    case P_CARD_DOUBLE_03:
      mRenderDouble03();
      break;
    case P_CARD_DOUBLE_04:
      mRenderDouble04();
      break;
    case P_CARD_DOUBLE_END:
      mRenderDoubleEnd();
      break;
    }
    mRenderUser(0.0f);
  }
  /**
   * Draws the double history right to left and skips entries that are not positive. Entry i is
   * spaced by BN 16's R() times (length - i - 1), so the last entry sits at offset 0. The level
   * badge grows with _mDoubleLevel and is drawn only while level + 1 is a valid image index.
   */
  private void mRenderDoubleTitle(float inOut){
    int story[] = _mTable.GetDoubleStory();
    int top = -RConfig.HeightPi(inOut);
    JOpenGLImage p = _miBN.GetAt(14);
    p.Render(0.0f,top);
    
    p = _miBN.GetAt(16);
    for(int i=story.length-1;i>=0;--i){
      int card = story[i];
      if(card>0){
        _miCard.GetAt(card).RenderScale(
            p.X()+p.R()*(story.length-i-1),
            p.Y()+top,
            0.75f,0.75f);
      }
    }
    float doub = 0.5f+(0.5f * JMM.getpi(5,_mDoubleLevel));
    p = _miBN.GetAt(17);
    int doubLevel = _mDoubleLevel+1;
    if(doubLevel < _miDoumath.GetCount()){
      _miDoumath.GetAt(doubLevel).RenderScale(p.X(),p.Y()+top, doub, doub);
    }
    
    p = _miBN.GetAt(19);
    _miWinMath.RenderMath(
        p.X(),p.Y()+top,1,
        String.format("%d",_mTable.GetWinScore()));
  }
  

  
  private void mRenderDoubleCard(){
    JOpenGLImage p = _miBN.GetAt(18);
    // While waiting for a choice, the card back (image 0) is shown in place of the result.
    if(P_CARD_DOUBLE_02==_mState){
      _miCard.GetAt(0).Render(p.X(),p.Y());
    }else{
      _miCard.GetAt(_mDoubleCard).Render(p.X(),p.Y());
    }
  }
  
  /**
   * Over 500, the cards first rise back to 0 and then slide out, while the double title slides in.
   * The background moves from 0.5 to 1.0 and dims from 0.25 to 0.15. After that, the double level
   * starts at 0.
   */
  private void mRenderDouble00(){
    float pi = mTimePi(500);
    if(pi<0.5f){
      mRenderCardOut(0.0f,(0.5f-pi)*2);
    }else{
      mRenderCardOut((pi - 0.5f)*2,0.0f);
    }
    mRenderRate(0.0f);
    mRenderDoubleTitle(1.0f-pi);
    mRenderButton(5);
    mRenderButton(6);
    mRenderButtonPI(7,1.0f-pi);
    mRenderButtonPI(8,1.0f-pi);
    
    _mBackPos = 0.5f + 0.5f * pi;
    _mBackColor = 0xFF000000|JMM.Color(0.25f - 0.1f * pi);
    
    if(_mTime >= 500){
      _mUI.PlayDouble();
      _mDoubleLevel = 0;
      mState(P_CARD_DOUBLE_02);
    }
  }
  
  /**
   * After a choice, the chosen button is drawn white and the other grey. Button 6 is bright only
   * in P_CARD_DOUBLE_04 with a nonzero win score.
   */
  private void mRenderDoubleButton(){
    mRenderDoubleTitle(0.0f);
    mRenderDoubleCard();

    if(_mDoubleSel==-1){
      mRenderButton(7);
      mRenderButton(8);
    }else{
      mRenderButtonColor(7,(1==_mDoubleSel)?0xFFFFFFFF:0xFF808080);
      mRenderButtonColor(8,(_mDoubleSel==0)?0xFFFFFFFF:0xFF808080);
    }
    
    mRenderButton(5);
    if(_mTable.GetWinScore()>0){
      mRenderButtonColor(6,(P_CARD_DOUBLE_04==_mState)?0xFFFFFFFF:0xFF808080);
    }else{
      mRenderButtonColor(6,0xFF808080);
    }
  }
  
  /**
   * The card and selection are reset every frame while waiting. Button 7 picks 1, button 8 picks
   * 0, and button 5 collects without playing.
   */
  private void mRenderDouble02(){
    _mDoubleCard = 7;
    _mDoubleSel = -1;
    mRenderDoubleButton();

    if(_mUI.GetUI().BN0Up()){
        if(mButtonHitTest(7)){
          mRenderDouble02Run(1);
        }else if(mButtonHitTest(8)){
          mRenderDouble02Run(0);
        }else if(mButtonHitTest(5)){
          mDoubleRunScore();
        }
    }
  }
  
  /**
   * The drawn card is saved to the table and shown, and the sound depends on whether any win score
   * remains. The table state is saved before the result screen.
   */
  private void mRenderDouble02Run(int inSel){
    _mUI.StopSound();
    _mDoubleSel = inSel;
    _mDoubleCard = _mTable.RunDouble(inSel);
    _mTable.SaveDoubleNote();
    _mTable.AddDouble(_mDoubleCard);
    _mUI.PlayDouble(_mTable.GetWinScore()!=0);
    _mTable.Save();
    mDebug();
    mState(P_CARD_DOUBLE_03);
  }
  
  /**
   * Lasts a single frame: it draws the result once and moves straight to P_CARD_DOUBLE_04.
   */
  private void mRenderDouble03(){
    mRenderDoubleButton();
    mState(P_CARD_DOUBLE_04);
  }
  
  /**
   * While fewer than 5 rounds have been continued and the win score is nonzero, button 5 collects
   * and button 6 plays another round. Otherwise any tap ends the double game; for example, after
   * the fifth continue, the next tap collects.
   */
  private void mRenderDouble04(){
    mRenderDoubleButton();
    if(_mUI.GetUI().BN0Up()){
      if(_mDoubleLevel<5 && _mTable.GetWinScore()!=0){
        if(mButtonHitTest(5)){
          mDoubleRunScore();
        }else if(mButtonHitTest(6)){
          _mUI.PlaySound();
          _mDoubleSel = -1;
          _mDoubleLevel++;
          mState(P_CARD_DOUBLE_02);
        }
      }else{
        mDoubleRunScore();
      }
    }
  }
  private void mDoubleRunScore(){
    mGameEnd();
    mState(P_CARD_DOUBLE_END);
  }
  /**
   * Reverses mRenderDouble00 over 200: the background returns from 1.0 to 0.5 and brightens from
   * 0.15 to 0.25, matching where betting left it.
   */
  private void mRenderDoubleEnd(){
    float pi = mTimePiinv(200);
    mRenderRate(0.0f);
    mRenderDoubleTitle(1.0f-pi);
    mRenderButtonPI(5, 1.0f-pi);
    mRenderButtonPI(6, 1.0f-pi);
    mRenderButtonPI(7, 1.0f-pi);
    mRenderButtonPI(8, 1.0f-pi);
    
    _mBackPos = 0.5f + 0.5f * pi;
    _mBackColor = 0xFF000000|JMM.Color(0.25f - 0.1f * pi);
    if(_mTime >= 200){
      mState(P_NOTE_RUN_00);
    }
  }
 
}
