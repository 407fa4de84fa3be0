/*
 * Holds one dealt card with its holding flag and its fixed table position. SetCard splits an id
 * counted from 1 into a suit and a rank, thirteen ids per suit.
 */
package zennelio.android.Poker7PK.Engine;

class RCard{
	public RCard(){
		_mCard = 0;
		_mFlower = 0;
		_mScore = 0;
		_mHold = false;
		_mPos = 0;
	}
	
	public void Init(int inPos)	{
		this._mCard = 0;
		this._mFlower = 0;
		this._mScore = 0;
		this._mPos = inPos;
		this._mHold = false;
	}
	
	/**
	 * Uses the same rank formula as SetCard: id 27 gives (26 % 13) + 1 = 1.
	 */
	public static int GetScore(int inId){
		--(inId);
		return ( inId % 13)+1;
	}
		
	public void SetCard(int inId){
		--(inId);
		this._mCard  = inId+1;
		// Ids above 52 fall into suit 5: id 53 gives suit 5, rank 1.
		this._mFlower = (( inId) / 13)+1;
	
		this._mScore = (( inId ) % 13)+1;

		
	}
		
	public int Score(){
		return ( this._mScore);
	}
		
	public int Flower()	{
		return ( this._mFlower);
	}
		
	public boolean IsHold(){
		return ( this._mHold);
	}
		
	public void SortHold(){
		_mHold=!_mHold;
	}
		
	public int Card(){
		return ( this._mCard);
	}
		
	public void SetHold(boolean inIsHold){
		this._mHold = inIsHold;
	}

	public int Pos(){
		return ( this._mPos);
	}

	
	private int      		_mCard;
	private int				_mFlower;
	private int				_mScore;
	private boolean				_mHold;
	private int				_mPos;
}
