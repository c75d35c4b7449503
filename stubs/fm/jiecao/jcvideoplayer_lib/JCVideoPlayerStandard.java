// Stand-in for JieCao video player 5.5 (fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard): the standard
// player UI, the same as JCVideoPlayer here.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
