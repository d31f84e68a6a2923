/*
 * When a group-info update request finishes, this callback records the result and reports back to
 * the caller. On code 0 it stores the URL string as the group's avatar media ID and copies the
 * task's local file to the path that FileUtils derives from that URL. It reads the group, the file
 * and the caller's callback from the FileSaveTask that created it. The code and message are
 * forwarded to that callback on every path.
 */
package cn.jpush.im.android.conversation;

import java.io.File;
import java.io.IOException;

import app.data.cache.store.util.CallbackUtils;
import app.data.cache.store.util.FileUtils;
import app.data.cache.store.util.Logger;
import app.data.cache.callback.BaseCallback;

final class FileDownloadCallback
  extends BaseCallback
{
  /**
   * Holds two strings written by the static block: slot 0 on the first pass and slot 1 on the
   * second. The field is assigned only after both slots are set, and only the catch in onResult
   * reads it.
   */
  private static final String[] decodedNames;
  final FileSaveTask task;
  final String url;

  // Decodes the log strings with a rotating five-value XOR key.
  static
  {
    String[] decoded = new String[2];
    String encoded = "";
    int pass = -1;
    int index = 0;
    outer: while (true)
    {
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int decodeNow;
      if (length <= 1)
      {
        decodeNow = 1;
      }
      else
      {
        decodeNow = 0;
      }
      while (true)
      {
        if (decodeNow != 0)
        {
          int next = pos;
          while (true)
          {
            char c = chars[pos];
            // The key cycles with the character position. Remainder 0 gives 39, 1 gives 70, 2
            // gives 113, 3 keeps the default 3, and 4 gives 19, so position 7 (7 % 5 = 2) uses
            // 113.
            int mod = next % 5;
            int key = 3;
            if (mod != 0)
            {
              if (mod != 1)
              {
                if (mod != 2)
                {
                  if (mod != 3)
                  {
                    key = 19;
                  }
                }
                else
                {
                  key = 113;
                }
              }
              else
              {
                key = 70;
              }
            }
            else
            {
              key = 39;
            }
            chars[pos] = (char) (c ^ key);
            next++;
            if (length != 0)
            {
              break;
            }
            pos = length;
          }
          pos = next;
          decodeNow = 0;
          continue;
        }
        if (length <= pos)
        {
          String value = new String(chars).intern();
          if (pass != 0)
          {
            decoded[index] = value;
            encoded = "";
            pass = 0;
            index = 1;
            break;
          }
          decoded[index] = value;
          decodedNames = decoded;
          break outer;
        }
        decodeNow = 1;
      }
    }
  }
  
  FileDownloadCallback(FileSaveTask paramFileSaveTask, String paramString)
  {
    super(false);
    this.task = paramFileSaveTask;
    this.url = paramString;
  }
  
  @Override
  public final void onResult(int paramInt, String paramString)
  {
    if (paramInt == 0)
    {
      this.task.groupInfo.setAvatarMediaID(this.url);
      try
      {
        FileUtils.copyFile(this.task.file, new File(FileUtils.getFilePath(this.url)));
      }
      catch (IOException localIOException)
      {
        String[] arrayOfString = decodedNames;
        // Slot 1 is passed before slot 0. A failed copy is only logged; the error handling below
        // still runs with the original code.
        Logger.error(arrayOfString[1], arrayOfString[0], localIOException);
      }
    }
    CallbackUtils.handleError(this.task.callback, paramInt, paramString);
  }
}
