package zennelio.android.Poker7PK.Engine;

import com.example.android.apis.JMMInterface;
import com.example.android.apis.JMMStringArray;

/**
 * What a process asks of the engine that runs it: its tables and files.
 */
public interface REngineListen {
	JMMStringArray LoadCSV(String inFileName);

	JMMInterface.IFile FileListen();
}
