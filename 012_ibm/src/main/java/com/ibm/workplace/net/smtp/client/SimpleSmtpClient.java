/*
 * Opens a plain socket to the given host and port, then fills in the BaseSmtpClient session hooks:
 * read the 220 greeting, send hello, send quit.
 */
package com.ibm.workplace.net.smtp.client;

import java.net.Socket;

public class SimpleSmtpClient extends BaseSmtpClient {
  public SimpleSmtpClient() {
    // The configuration comes from SmtpClientFactory and stays null until
    // SmtpClientFactory.initialize has run.
    super(SmtpClientFactory.getConfig());
  }

  protected Socket connect(String host, int port) throws Exception {
    return new Socket(host, port);
  }

  protected void initSession(Socket s) throws SmtpResponseException {
    // read the server greeting
    getReplyLine(RESPONSE_220);
  }

  protected void endSession() throws SmtpResponseException {
    sendQuit();
  }

  protected void startSession() throws SmtpResponseException {
    sendHello();
  }
}
