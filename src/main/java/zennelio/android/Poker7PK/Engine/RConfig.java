/*
 * Fixed settings and lookup tables: a 480 by 800 base size with fractional scaling, display names
 * for suits 1 to 4 and ranks 1 to 13, and paired amount tables.
 */
package zennelio.android.Poker7PK.Engine;


final public class RConfig {
	static final boolean ADMOB = true;
	static final int WIDTH=480;
	static final int HEIGHT=800;
	
	static int WidthPi(float inPi){
		// The cast truncates toward zero: 0.5 gives 240.
		return (int)(WIDTH*inPi);
	}
	static int HeightPi(float inPi){
		return (int)(HEIGHT*inPi);
	}
	
	public static final boolean DEBUG=false;
	public static final byte[] SALT=new byte[]{
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};
	public static final String BASE64KEY="YOUR_BASE64_PUBLIC_KEY";
	

	final static String[] _mOpenScoreText={
		"100 點",
		"500 點",
		"1000 點",
		"2000 點",
		"5000 點"
	};
	
	final static int[] _mOpenScoreBase={
		100,500,1000,2000,5000
	};
	
	/**
	 * Eleven entries, one for each value from 0 to 10 that RCardGroup can set as a win id.
	 */
	final static int RATE[]={	0,0,1,2,3,5,7,50,120,200,500};
	final static String[] F_NAME={	 "","梅花","方塊","紅心","黑桃"};
	final static String[] S_NAME={	"","A","2","3","4","5","6","7","8","9","10","J","Q","K"};
	
	final static int[] _mNoteMax={100,200,500,1000};
	final static int[] _mNoteBase={5,10,20,30};
}
