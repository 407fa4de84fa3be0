/*
 * Scores five cards into a win id. Set stores five RCards and recounts ranks and suits into arrays
 * supplied by the caller, where index 0 holds the largest count. Ids 53 and above count as wild:
 * they fill gaps in a run and are added to both largest counts.
 */
package zennelio.android.Poker7PK.Engine;

import com.example.android.apis.JMM;

class RCardGroup{
	public RCardGroup(int[] inFlower,int[] inScore){
		this._mFlower = inFlower;
		this._mScore = inScore;
	}

	public void Set(RCard inC0,RCard inC1,RCard inC2,RCard inC3,RCard inC4){
		_mCard[0] = inC0;
		_mCard[1] = inC1;
		_mCard[2] = inC2;
		_mCard[3] = inC3;
		_mCard[4] = inC4;
		mRate();
	}

	private void mRate()	{
		this._mIsGhost=0;
		JMM.InitInt(this._mFlower,0);
		JMM.InitInt(this._mScore,0);
		int smax=0;
		for(int c=0;c<this._mCard.length;++c){
			RCard card=this._mCard[c];
			int id=card.Card();
			if(GHOST>id){
				int p=card.Score();
				this._mScore[p]+=1;
				if(this._mScore[0]<this._mScore[p]){
					this._mScore[0]=this._mScore[p];
					smax=p;
				}
				p=card.Flower();
				this._mFlower[p]+=1;
				if(this._mFlower[0]<this._mFlower[p]){
					this._mFlower[0]=this._mFlower[p];
				}
			}else{
				this._mIsGhost+=1;
			}
		}

		this._mLine = 0;
		// Tries each present rank from 1 to 10 as the start of a run and walks four ranks with
		// wrap-around, with each missing rank using up one wild card. From 10, the fourth step
		// gives (13 % 13) + 1 = 1, so 10-J-Q-K-A counts.
		for(int i=1;i<=(14-4);++i){
			if(_mScore[i]>0){
				int isghost=_mIsGhost;
				int l=1;
				for(int k=1;k<NUM;++k){
					int r=k+i-1;
					r=(r%13)+1;
					if(_mScore[r]>0){
						++l;
					}else if(isghost>0){
						++(l);
						--(isghost);
					}else{
						break;
					}
				}
				if(_mLine<l){
					_mLine=l;
				}
			}
		}

		// Catches runs the loop cannot reach, such as J, Q, K and A plus one wild card when 10 is
		// absent.
		if(_mLine<5){
			int k=0;
			if(_mScore[1]>0){
				++(k);
			}
			if(_mScore[10]>0){
				++(k);
			}
			if(_mScore[11]>0){
				++(k);
			}
			if(_mScore[12]>0){
				++(k);
			}
			if(_mScore[13]>0){
				++(k);
			}
			if(NUM<=_mIsGhost+k){
				_mLine=5;
			}
		}
		
		if(_mIsGhost!=0){
			this._mScore[0]+=_mIsGhost;
			this._mFlower[0]+=_mIsGhost;
		}
		
		this._mWinId = 0;
		int s=this._mScore[0];
		int f=this._mFlower[0];
		// A run gives 4, and a run that is also a flush gives 8. It gives 10 when no wild card is
		// used and the run holds both A and 10.
		if(_mLine>=NUM){
				this._mWinId = 4;
				if(f>=NUM){
					this._mWinId = 8;
					if(_mIsGhost==0){
						if(_mScore[1]>0&&_mScore[10]>0){
							this._mWinId = 10;
						}
					}
				}
			return;
		}
			
		if(s>=NUM)
		{
			this._mWinId = 9;
			return;
		}
			
		if(s>=4)
		{
				this._mWinId = 7;
			return;
		}
			

		if(f>=NUM)
		{
				this._mWinId = 5;
			return;
		}
			

		if(s>=3)
		{
			this._mWinId = 3;
			for(int i=1;i<this._mScore.length;++i){
				// A full house needs a pair on a rank other than smax, the first rank to reach the
				// top count. For 5,5,K,K plus a wild card, s = 3 and K holds the pair, so the
				// result is 6.
				if(i!=smax&&_mScore[i]==2){
					this._mWinId = 6;
					break;
				}
			}
			return;
		}
		
		if(s>=2)
		{
			int k=0;
			for(int i=1;i<this._mScore.length;++i){
				if(_mScore[i]==2){
					++(k);
				}
			}
			// Exactly two pairs give 2. A single pair leaves 0.
			if(k==2){
				this._mWinId = 2;
			}
			if(this._mWinId>0){
				return;
			}
			
		}

		if(2 == this._mIsGhost){
			if( this._mScore[1]>0){
				this._mWinId = 3;
			}else if( this._mScore[11]>0){
				this._mWinId = 3;
			}else if( this._mScore[12]>0){
				this._mWinId = 3;
			}else if( this._mScore[13]>0){
				this._mWinId = 3;
			}
			if(this._mWinId>0){
				return;
			}
		}
	}

	public int Win(){
		return ( this._mWinId);
	}

	public RCard GetAt(int inIndex){
		return this._mCard[inIndex];
	}

	public static final int NUM = 5;
	
	private final RCard[]		_mCard=new RCard[NUM];
	private final int[]				_mFlower;
	private final int[]				_mScore;
	private int     			_mLine;
	private int				_mWinId;

	private int							_mIsGhost;
	
	private final static int GHOST = 53;
}
