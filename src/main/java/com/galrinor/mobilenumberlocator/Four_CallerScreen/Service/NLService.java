package com.galrinor.mobilenumberlocator.Four_CallerScreen.Service;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener the user grants notification access to. That access lets the call
 * screen reach telecom's media session (MediaSessionManager.getActiveSessions) to answer a call
 * with a headset-hook press when Call.answer fails.
 */
public class NLService extends NotificationListenerService {
}
