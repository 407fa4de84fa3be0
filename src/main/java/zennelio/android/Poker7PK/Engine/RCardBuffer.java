/*
 * Deals a seven-card hand and redraws it. Start builds a 52-slot order in _mBase, sometimes adds
 * the extra ids 53 and 54 and forces slots 4 to 6 from the RLine tables, and retries until the
 * first seven slots are valid. It then copies them into the seven RCards. Sort redraws unheld
 * cards from later slots, and after each deal mRate scores every five-card subset and keeps the
 * best.
 */
package zennelio.android.Poker7PK.Engine;

import com.example.android.apis.JMM;
import com.example.android.apis.JMMStringArray;

class RCardBuffer{

	public RCardBuffer(JMMStringArray inArray){
		int i;
		for(i=0;i<_mCard.length;++i){
			_mCard[i]=new RCard();
		}
		for(i=0;i<_mGroup.length;++i){
			// All 21 groups share the same two count arrays as scratch space. Each group keeps
			// only its own win id after Set.
			_mGroup[i]=new RCardGroup(this._mFlowerType,this._mScoreType);
		}
		for(i=0;i<_mLine.length;++i){
			// Builds one RLine for each card id from 0 to 54, found under the keys L2_00 through
			// L2_54.
			_mLine[i] = new RLine(inArray.Find(String.format("L2_%02d",i)));
		}
		Init();
	}
	
	public void Init(){
		int i;
		for(i=0; i < NUM ; ++i){
				this._mBase[i] = 0;
		}
		for(i=0;i<_mCard.length;++i){
			_mCard[i].Init(i);
		}		

	}
	
	/**
	 * Puts inCard in slot inDest. A later slot holding that card takes the one it replaces, so the
	 * deck keeps each card once; an earlier slot holding it is repeated, which mCheckBase rejects.
	 */
	private void mPutCard(int inDest,int inCard){
		for(int k=inDest+1;k<NUM;++k){
			if(_mBase[k]==inCard)
				_mBase[k]=_mBase[inDest];
		}
		_mBase[inDest]=inCard;
	}
	
	/**
	 * Overwrites slot inDest from the line table of the card in slot inId; -1 leaves it.
	 */
	private void mLineCard2(int inId,int inDest){
		final int c=_mBase[inId];
		final RLine l=_mLine[c];
		final int n=l.Line2();
		if(-1!=n){
			mPutCard(inDest,n);
		}
	}
	
	private void mLineCard3(int inId,int inDest){
		final int c=_mBase[inId];
		final RLine l=_mLine[c];
		final int n=l.Line3();
		if(-1!=n){
			mPutCard(inDest,n);
		}
	}
	
	/**
	 * Accepts only when the seven dealt slots are all nonzero and no two are equal. Start redeals
	 * until this holds.
	 */
	private boolean mCheckBase(){
		int i;
		for(i=0;i<C_NUM;++i){
			if(_mBase[i]==0)
				return false;
		}
		for(i=0;i<C_NUM;++i){
			for(int k=i+1;k<C_NUM;++k){
				if(_mBase[i]==_mBase[k])
					return false;
			}
		}
	
		return true;
	}
	
	private void mResetCard(){
		int i;
		for(i=0 ; i < NUM ; ++i ){
			_mBase[i] = i+1;
		}

		// After JMM.randi runs over the values 1 to 52, each extra id may overwrite the slot
		// chosen by JMM.rand(52), and that slot's card drops out of the deck.
		JMM.randi(_mBase);
		i=JMM.rand(100);
		if(i<20){
			i=JMM.rand(52);
			_mBase[i]=GHOST;
		}
		
		i=JMM.rand(100);
		if(i<20){
			i=JMM.rand(52);
			_mBase[i]=GHOST+1;
		}
		
		_mLineCard2=false;
		i=JMM.rand(100);
		if(i<20){
			_mLineCard2=true;
		}
		// Slots 4 to 6 are filled from the line tables of the cards in slots 0 to 2. One branch
		// uses Line2 and the other uses Line3.
		if(_mLineCard2){
			mLineCard2(0,4);
			mLineCard2(1,5);
			mLineCard2(2,6);
		}else{
			mLineCard3(0,4);
			mLineCard3(1,5);
			mLineCard3(2,6);
		}
	}
	
	public int Start(){
		Init();
		do {	
			mResetCard();
		}while( !mCheckBase());

		for(int i=0;i<_mCard.length;++i){
			_mCard[i].SetCard(_mBase[i]);
		}
		// The next draw comes from slot 7, just past the seven dealt cards.
		_mCardPos=C_NUM;
		mRate();
		return _mWinId;
	}
	
	private void mRate(){
		_mWinId=0;
		int g=0;
		int idx0=0;
		int idx1=0;
		int idx2=0;
		int idx3=0;
		int idx4=0;
		// Five increasing indices visit each 5-of-7 subset exactly once, which gives C(7,5) = 21
		// groups and fills _mGroup exactly.
		for(idx0=0;idx0<C_NUM-4;++idx0){
			for(idx1=idx0+1;idx1<C_NUM-3;++idx1){
				for( idx2 = idx1 + 1;idx2 <C_NUM - 2; ++((idx2))){
					for( idx3=idx2+1;idx3<C_NUM-1;++idx3){
						for( idx4=idx3+1;idx4<C_NUM;++(idx4)){
							_mGroup[g].Set(_mCard[idx0],_mCard[idx1],_mCard[idx2],_mCard[idx3],_mCard[idx4]);
							++g;
						}
					}
				}
			}
		}
		int i;
		_mWinGroup=null;
		_mWinId = 0;
		// The strict greater-than keeps the first of any groups with equal scores. If every group
		// scores 0, _mWinGroup stays null.
		for(i=0;i<G_NUM;++i){
			RCardGroup gt=_mGroup[i];
			if(gt.Win()>_mWinId){
				_mWinId=gt.Win();
				_mWinGroup=gt;
			}
		}
	
	}
	
	public int WinId(){
		return _mWinId;
	}
	
	public int Sort(){
		// The reset point is 52 minus 7 = 45. From slot 44, at most five draws read slots 44 to
		// 48, so reads stay inside the array.
		if((_mCardPos)>=NUM-C_NUM){
			JMM.randi(this._mBase,START);
			_mCardPos=START;
		}
		int i;
		// Only positions 0 to 4 are redrawn. Positions 5 and 6 keep their cards across Sort.
		for( i = 0;i<START;++i){
			if(!this._mCard[i].IsHold()){
				this._mCard[i].SetCard(_mBase[_mCardPos]);
				++(_mCardPos);
			}
		}
		mRate();

		int check[]=new int[CARD_ALL];
		for(i=0;i<check.length;++i){
			check[i]=0;
		}
		for(i=0;i<_mBase.length;++i){
			check[_mBase[i]]++;
			if(1<check[_mBase[i]]){
				i=0;
			}
		}
		return _mWinId;
	}
		
	public RCard GetAt(int inId){
		return this._mCard[inId];
	}

	public int Card(int inId){
		return ( this._mCard[inId].Card());
	}

	public void AllHold(){
		int i;
		for( i = 0; i<this._mCard.length;++i){
			_mCard[i].SetHold( true);
		}	
	}

	public boolean IsAllHold(){
		int held=0;
		int i;
		for( i = 0;i < this._mCard.length;++i){
			if( _mCard[i].IsHold())
				++(held);
		}
		// True only when exactly five of the seven are held.
		return ( RCardGroup.NUM ==held);
	}
		
	public RCardGroup GetWinCard(){
		return ( this._mWinGroup);
	}
		


	
	private final RCardGroup[] _mGroup=new RCardGroup[G_NUM];
	private final int[] _mScoreType=new int[14];
	private final int[] _mFlowerType=new int[6];
	private final RCard[]	_mCard=new RCard[C_NUM];
	private final int[]	_mBase=new int[NUM];

	private int						_mCardPos;
	private final RLine[] _mLine=new RLine[CARD_ALL];
	private RCardGroup			_mWinGroup;

 	private int					_mWinId;
	private boolean						_mLineCard2;
	
	private static final boolean DEBUG=false;
	private final static int[] DEBUG_CARD = null;
	
	public static final int C_NUM = 7;
	private static final int START = 5;
	private final static int NUM = 52;
	private final static int G_NUM = 21;
	private final static int GHOST = 53;
	private final static int CARD_ALL = 55;
}
