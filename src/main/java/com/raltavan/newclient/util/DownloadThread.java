/*
 * Runs UpdateDialog.runDownload on its own thread so the network download does not block the
 * caller.
 */
package com.raltavan.newclient.util;

class DownloadThread extends Thread {
	final UpdateClickListener clickListener;
    DownloadThread(UpdateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
    	clickListener.updater.runDownload();
    }
}
