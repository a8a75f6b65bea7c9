// Stand-in for the Umeng update SDK's com.umeng.update.UpdateResponse: the description of a newer
// version, handed to the update listener. The stand-in never finds one, so it hands none (null).
package com.umeng.update;

public class UpdateResponse {
}
