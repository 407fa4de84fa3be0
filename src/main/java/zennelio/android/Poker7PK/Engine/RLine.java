package zennelio.android.Poker7PK.Engine;

/**
 * One row of point/MJLine.csv: the cards that a card value forces into the deal, -1 for none.
 */
class RLine {
	public RLine(String[] inRow) {
		_mLine2 = Integer.parseInt(inRow[1].trim());
		_mLine3 = Integer.parseInt(inRow[2].trim());
	}

	public int Line2() {
		return _mLine2;
	}

	public int Line3() {
		return _mLine3;
	}

	private final int _mLine2;
	private final int _mLine3;
}
