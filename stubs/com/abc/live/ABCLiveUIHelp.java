// Stand-in for the live-class SDK's ABCLiveUIHelp (the SDK is not served by any registry): the
// app only declares a field of this type, so an empty class is enough.
package com.abc.live;

public class ABCLiveUIHelp {
}
