package zennelio.android.Poker7PK.Engine;

import com.example.android.apis.JOpenGLDevice;

/**
 * One process that REngine runs: started once, run each frame, ended when the next one takes over.
 */
public class RProc {
	protected final REngineListen _mListen;
	protected final RUI _mUI;
	protected JOpenGLDevice _mD3D;

	public RProc(REngineListen inListen, RUI inUI) {
		_mListen = inListen;
		_mUI = inUI;
		_mD3D = inUI.GetD3D();
	}

	public void RProc_Start() {
	}

	public void RProc_Run() {
	}

	public void RProc_End() {
	}

	/** The surface may have been made anew, so the device is taken again. */
	public void RProc_Reset() {
		_mD3D = _mUI.GetD3D();
	}
}
