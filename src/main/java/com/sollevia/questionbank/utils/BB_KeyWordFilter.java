/*
 * Keeps one process-wide word list loaded from a text file and scans strings against it,
 * reporting, deleting or masking the words it finds. getWfcMap loads the list lazily on first use.
 * As a side effect it fills the shared first-character table with the longest word length for each
 * starting character. Every filter reads both tables through getInstance(), loading the word map
 * first. Each filter then tries every start position in the text, skips positions whose character
 * starts no word, and grows a candidate up to that longest length, checking each prefix for an
 * exact, case-insensitive match.
 */
package com.sollevia.questionbank.utils;

import android.text.TextUtils;

import com.sollevia.questionbank.app.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Objects;

public class BB_KeyWordFilter {
    //存放屏蔽词的hash
    private HashMap<String, String> wfc_map = null;
    //记录屏蔽词第一个字的hash
    private HashMap<String, Integer> firstword_map = new HashMap<String, Integer>();

    //所要读取不良的字库的路径
    public static final String PATH_DIC_WFC = "腾讯离线敏感词词库.txt";


    //设计的采用单例模式实现
    private static BB_KeyWordFilter singleton;

    //初始化函数
    private BB_KeyWordFilter() {

    }

    //用单例模式返回KeyWordFilter
    public synchronized static BB_KeyWordFilter getInstance() {
        // getInstance is synchronized, so concurrent first calls still create a single instance.
        if (singleton == null) {
            singleton = new BB_KeyWordFilter();
        }
        return singleton;
    }

    /**
     * 读字库
     *
     * @return
     */
    public synchronized HashMap<String, String> getWfcMap() {
        // Loads at most once until reload clears the field. A missing or unreadable file yields an
        // empty map that stays cached, so later calls do not retry.
        if (this.wfc_map == null) {
            this.wfc_map = getWordMap(PATH_DIC_WFC, "*");
        }
        return this.wfc_map;
    }

    public synchronized HashMap<String, Integer> getFirstwordMap() {
        // The field is initialised at declaration, so this branch matters only if it was set to
        // null. The table is filled by getWordMap, so it stays empty until getWfcMap has run.
        if (this.firstword_map == null) {
            this.firstword_map = new HashMap<String, Integer>();
        }
        return this.firstword_map;
    }

    /**
     * 重新加载词库
     * @return
     */
    public boolean reload() {
        // Clearing the field makes the next getWfcMap re-read the file, and that reload runs on
        // the current singleton. False comes only from an exception escaping the load, since read
        // errors are caught inside getWordMap.
        try {
            wfc_map = null;
            BB_KeyWordFilter.getInstance().getWfcMap();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 重初始化实例，重模型
     * @return
     */
    public boolean restart() {
        // The new singleton starts with empty tables and loads the list on its first filter call.
        // Older references such as BB_AbWordFilter.kwf still see it, because every filter fetches
        // the tables through getInstance().
        try {
            singleton = null;
            BB_KeyWordFilter.getInstance();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    //判断文件是否存在
    boolean getFiles(String filePath) {
        boolean flag = true;
        File file = new File(filePath);
        // File.exists also returns true when the path names a directory.
        flag = file.exists();
        return flag;
    }


    /**
     * 读字词库并对其第一个字和字库的最大长度保存在hash里
     *
     * @param srcfile 字库名，仅用于日志输出
     * @param mark    存放在hash里的值
     * @return 存放字库的hash
     */
    private HashMap<String, String> getWordMap(String srcfile, String mark) {
        // Each trimmed, lower-cased non-blank line becomes a key mapped to mark. The filters only
        // test for keys, so the mark value is never read back.
        HashMap<String, String> wm = new HashMap<String, String>();
        InputStream in = null;
        try {
            // 读取生成字库的文本
            BufferedReader textReader = null;

            File f = null;
            // The list file path comes from the "downName" preference, not from srcfile, which
            // only appears in log messages. An empty path, or a path that does not exist, leaves
            // the stream null.
            if (!TextUtils.isEmpty(BaseApplication.getSharedPreferences().getString("downName",""))){
                f = new File(Objects.requireNonNull(BaseApplication.getSharedPreferences().getString("downName", "")));
                if (getFiles(f.getPath())){
                    in = new FileInputStream(f);
                }
            }else {
                System.out.println(srcfile + " not found!!!");
            }
            // 没有可用的字库文件时返回空表
            if (in == null) {
                // This empty map is what getWfcMap then caches.
                return wm;
            }
            // The word list is decoded as UTF-8; the reader buffer is 512 chars.
            textReader = new BufferedReader(new InputStreamReader(in, "UTF-8"), (1024 >> 1));
            String line;
            //遍历字库，并统计词前字以及词汇的最大长度保存在hash里
            HashMap<String, Integer> firstwordMap = getFirstwordMap();
            while (true) {
                line = textReader.readLine();
                // Blank and whitespace-only lines are skipped; only end of file (null) stops the
                // loop.
                if (line == null || "".equals(line.trim())) {
                    if (line != null) {
                        continue;
                    } else break;
                }
                String str = line.trim().toLowerCase();


                // Only the first char of each word is indexed, so the words "ab" and "abcd" leave
                // the entry "a" → 4.
                String firstword = "" + str.toCharArray()[0];
                if (firstwordMap.containsKey(firstword)) {
                    int origin_len = firstwordMap.get(firstword);
                    //取最大长度
                    if (origin_len <= str.length()) {
                        firstwordMap.put(firstword, str.length());
                    }
                } else {
                    firstwordMap.put("" + line.trim().toLowerCase().toCharArray()[0], str.length());
                }

                wm.put(line.trim().toLowerCase(), mark);// 保存关键词
            }
        } catch (IOException e) {
            // in is still null here only when opening the file failed, so the message tells a
            // missing file apart from a read error.
            if (in == null)
                System.err.println(srcfile + " not found!!!");
            else
                System.err.println(srcfile + " loading exception.");
            e.printStackTrace();
        } finally {
            // Once opened, the stream is closed on every path.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return wm;
    }

    /**
     * 判定命中情况
     * content 传入字符串
     * mode 类型
     * return 0未命中，2命中
     */
    public String filter_in(String content, String mode, String isSimilar_Removed) {
        // Returns "2" as soon as any listed word occurs in content, else "0". Null or empty
        // content, or a mode other than "1" or "0", also gives "0".
        int return_type = 0;

        if (content != null && content.length() > 0) {
            // The word map is fetched first so that its lazy load has filled the first-character
            // table read on the next line.
            HashMap<String, String> wfcMap = BB_KeyWordFilter.getInstance().getWfcMap();
            HashMap<String, Integer> firstwordMap = BB_KeyWordFilter.getInstance().getFirstwordMap();

            char[] wordchars = content.toCharArray();
            StringBuffer wordbuffer = new StringBuffer();
            StringBuffer tempbuffer = new StringBuffer();
            int start = 0;
            boolean flag = false;
            // After each append tempbuffer holds at least one char, so every pass copies
            // wordchars[i] and leaves i unchanged; wordbuffer ends as an exact copy of content.
            for (int i = 0; i < wordchars.length; i++) {
                //record the startPoint
                if (!flag) {
                    start = i;
                    flag = true;
                }
                tempbuffer.append(wordchars[i]);

                if (tempbuffer.length() >= 1 || i >= wordchars.length - 1) {
                    wordbuffer.append(wordchars[start]);
                    tempbuffer.delete(0, tempbuffer.length());
                    i = start;
                    flag = false;
                }
            }

            wordchars = wordbuffer.toString().toCharArray();
            tempbuffer = new StringBuffer();

            // The "1" and "0" branches run the same scan.
            if (mode.equals("1")) {
                int firstcharstart = 0;
                boolean firstcharfirstflag = false;
                int wordlength = 1;

                for (int i = 0; i < wordchars.length; i++) {
                    if (!firstcharfirstflag) {
                        firstcharstart = i;
                        firstcharfirstflag = true;
                    }
                    tempbuffer.append(wordchars[i]);

                    String words = tempbuffer.toString();

                    // On a candidate's first char, if no word starts with it the char is dropped
                    // and the scan moves to the next start. Otherwise the candidate is capped at
                    // the longest word length for that char.
                    if (i == firstcharstart) {
                        if (!firstwordMap.containsKey(words.toLowerCase())) {
                            tempbuffer.delete(0, tempbuffer.length());
                            i = firstcharstart;
                            firstcharfirstflag = false;
                            continue;
                        } else {
                            wordlength = firstwordMap.get(words.toLowerCase());
                        }
                    }

                    // Every prefix is tested, so the shortest listed word at a start position is
                    // found first. With "ab" and "abcd" listed, "xabz" returns "2" as soon as "ab"
                    // is reached at index 2.
                    if (wfcMap.containsKey(words.toLowerCase())) {
                        return_type = 2;
                        break;
                    }
                    // At the cap, or at the end of the text, the candidate is dropped and i goes
                    // back to its start, so the loop resumes one char after it.
                    if (tempbuffer.length() >= wordlength || i >= wordchars.length - 1) {

                        tempbuffer.delete(0, tempbuffer.length());
                        i = firstcharstart;
                        firstcharfirstflag = false;
                    }
                }
            } else if (mode.equals("0")) {
                int firstcharstart = 0;
                boolean firstcharfirstflag = false;
                int wordlength = 1;
                for (int i = 0; i < wordchars.length; i++) {
                    if (!firstcharfirstflag) {
                        firstcharstart = i;
                        firstcharfirstflag = true;
                    }
                    tempbuffer.append(wordchars[i]);

                    String words = tempbuffer.toString();

                    if (i == firstcharstart) {
                        // Same first-char check and cap as the "1" branch.
                        if (!firstwordMap.containsKey(words.toLowerCase())) {
                            tempbuffer.delete(0, tempbuffer.length());
                            i = firstcharstart;
                            firstcharfirstflag = false;
                            continue;
                        } else {
                            wordlength = firstwordMap.get(words.toLowerCase());
                        }
                    }

                    if (wfcMap.containsKey(words.toLowerCase())) {
                        return_type = 2;
                        break;
                    }
                    if (tempbuffer.length() >= wordlength || i >= wordchars.length - 1) {

                        tempbuffer.delete(0, tempbuffer.length());
                        i = firstcharstart;
                        firstcharfirstflag = false;
                    }
                }
            }
        }

        return Integer.toString(return_type);
    }

    /**
     * 输出过滤内容
     */
    public String filter_out(String content, String SimilarRemovedOn, String WashByDirtMode) {
        // Returns content with each matched word removed. Null or empty content gives "", and a
        // SimilarRemovedOn other than "1" or "0" also gives "" because no text is copied.
        if (content != null && content.length() > 0) {
            HashMap<String, String> wfcMap = BB_KeyWordFilter.getInstance().getWfcMap();
            HashMap<String, Integer> firstwordMap = BB_KeyWordFilter.getInstance().getFirstwordMap();

            char[] wordchars = content.toCharArray();
            StringBuffer wordbuffer = new StringBuffer();
            StringBuffer tempbuffer = new StringBuffer();
            int start = 0;
            boolean flag = false;

            for (int i = 0; i < wordchars.length; i++) {
                //record the startPoint
                if (!flag) {
                    start = i;
                    flag = true;
                }
                tempbuffer.append(wordchars[i]);

                if (tempbuffer.length() >= 1 || i >= wordchars.length - 1) {
                    wordbuffer.append(wordchars[start]);
                    tempbuffer.delete(0, tempbuffer.length());
                    i = start;
                    flag = false;
                }
            }

            wordchars = wordbuffer.toString().toCharArray();


            StringBuffer finaltextBuffer = new StringBuffer();
            tempbuffer = new StringBuffer();

            if (SimilarRemovedOn.equals("1")) {
                int firstcharstart = 0;
                boolean firstcharfirstflag = false;
                int wordlength = 1;

                for (int i = 0; i < wordchars.length; i++) {
                    if (!firstcharfirstflag) {
                        firstcharstart = i;
                        firstcharfirstflag = true;
                    }
                    tempbuffer.append(wordchars[i]);

                    String words = tempbuffer.toString();

                    if (i == firstcharstart) {
                        if (!firstwordMap.containsKey(words.toLowerCase())) {
                            // A char that starts no listed word is copied to the output unchanged.
                            finaltextBuffer.append(wordchars[firstcharstart]);
                            tempbuffer.delete(0, tempbuffer.length());
                            i = firstcharstart;
                            firstcharfirstflag = false;
                            continue;
                        } else {
                            wordlength = firstwordMap.get(words.toLowerCase());
                        }
                    }

                    // A hit drops the matched chars and starts the next candidate right after the
                    // match, without moving i back. With "ab" and "abcd" listed, "abcde" becomes
                    // "cde", because "ab" matches before "abcd" is reached.
                    if (wfcMap.containsKey(words.toLowerCase())) {
                        finaltextBuffer.append("");
                        tempbuffer.delete(0, tempbuffer.length());
                        firstcharfirstflag = false;
                    } else if (tempbuffer.length() >= wordlength || i >= wordchars.length - 1) {
                        finaltextBuffer.append(wordchars[firstcharstart]);
                        tempbuffer.delete(0, tempbuffer.length());
                        i = firstcharstart;
                        firstcharfirstflag = false;
                    }
                }
            } else if (SimilarRemovedOn.equals("0")) {
                int firstcharstart = 0;
                boolean firstcharfirstflag = false;
                int wordlength = 1;

                for (int i = 0; i < wordchars.length; i++) {
                    if (!firstcharfirstflag) {
                        firstcharstart = i;
                        firstcharfirstflag = true;
                    }
                    tempbuffer.append(wordchars[i]);

                    String words = tempbuffer.toString();

                    if (i == firstcharstart) {
                        if (!firstwordMap.containsKey(words.toLowerCase())) {
                            finaltextBuffer.append(wordchars[firstcharstart]);
                            tempbuffer.delete(0, tempbuffer.length());
                            i = firstcharstart;
                            firstcharfirstflag = false;
                            continue;
                        } else {
                            wordlength = firstwordMap.get(words.toLowerCase());
                        }
                    }

                    if (wfcMap.containsKey(words.toLowerCase())) {
                        finaltextBuffer.append("");
                        tempbuffer.delete(0, tempbuffer.length());
                        firstcharfirstflag = false;
                    } else if (tempbuffer.length() >= wordlength || i >= wordchars.length - 1) {
                        finaltextBuffer.append(wordchars[firstcharstart]);
                        tempbuffer.delete(0, tempbuffer.length());
                        i = firstcharstart;
                        firstcharfirstflag = false;
                    }
                }
            }
            // Any ⊙ characters are also stripped from the result.
            return finaltextBuffer.toString().replace("⊙", "");
        }
        return "";
    }


    /**
     * Removes matches the same way filter_out does, with no mode choice: matched words are deleted
     * and ⊙ characters stripped. Null or empty input gives "".
     */
    public String filter_search(String content) {
        if (content != null && content.length() > 0) {
            HashMap<String, String> wfcMap = BB_KeyWordFilter.getInstance().getWfcMap();
            HashMap<String, Integer> firstwordMap = BB_KeyWordFilter.getInstance().getFirstwordMap();

            char[] wordchars = content.toCharArray();
            StringBuffer wordbuffer = new StringBuffer();
            StringBuffer tempbuffer = new StringBuffer();
            int start = 0;
            boolean flag = false;
            for (int i = 0; i < wordchars.length; i++) {
                //record the startPoint
                if (!flag) {
                    start = i;
                    flag = true;
                }
                tempbuffer.append(wordchars[i]);

                if (tempbuffer.length() >= 1 || i >= wordchars.length - 1) {
                    wordbuffer.append(wordchars[start]);
                    tempbuffer.delete(0, tempbuffer.length());
                    i = start;
                    flag = false;
                }
            }

            wordchars = wordbuffer.toString().toCharArray();
            tempbuffer = new StringBuffer();


            StringBuffer finaltextBuffer = new StringBuffer();


            int firstcharstart = 0;
            boolean firstcharfirstflag = false;
            int wordlength = 1;
            for (int i = 0; i < wordchars.length; i++) {
                if (!firstcharfirstflag) {
                    firstcharstart = i;
                    firstcharfirstflag = true;
                }
                tempbuffer.append(wordchars[i]);

                String words = tempbuffer.toString();


                // As in the other filters, a start char that begins no word is passed through, and
                // otherwise its longest word length becomes the cap.
                if (i == firstcharstart) {
                    if (!firstwordMap.containsKey(words.toLowerCase())) {
                        finaltextBuffer.append(wordchars[firstcharstart]);
                        tempbuffer.delete(0, tempbuffer.length());
                        i = firstcharstart;
                        firstcharfirstflag = false;
                        continue;
                    } else {
                        wordlength = firstwordMap.get(words.toLowerCase());
                    }
                }

                // Matched text is dropped, and the next candidate starts right after it.
                if (wfcMap.containsKey(words.toLowerCase())) {
                    finaltextBuffer.append("");
                    tempbuffer.delete(0, tempbuffer.length());
                    firstcharfirstflag = false;
                } else if (tempbuffer.length() >= wordlength || i >= wordchars.length - 1) {
                    finaltextBuffer.append(wordchars[firstcharstart]);
                    tempbuffer.delete(0, tempbuffer.length());
                    i = firstcharstart;
                    firstcharfirstflag = false;
                }
            }
            return finaltextBuffer.toString().replace("⊙", "");
        }
        return "";

    }


    /**
     * 过滤
     */
    public String filter_jk(String content, String WashByDirtMode, String SimilarRemovedOn, String filter_start, String filter_end) {
        // Masks matches instead of deleting them: each matched word becomes "**" whatever its
        // length. With "ab" listed, "xaby" becomes "x**y". Null or empty input gives "".
        if (content != null && content.length() > 0) {
            HashMap<String, String> wfcMap = BB_KeyWordFilter.getInstance().getWfcMap();
            HashMap<String, Integer> firstwordMap = BB_KeyWordFilter.getInstance().getFirstwordMap();

            char[] wordchars = content.toCharArray();
            StringBuffer wordbuffer = new StringBuffer();
            StringBuffer tempbuffer = new StringBuffer();
            int start = 0;
            boolean flag = false;
            // Copy pass as in filter_in: wordchars ends up holding the same chars as content.
            for (int i = 0; i < wordchars.length; i++) {
                //record the startPoint
                if (!flag) {
                    start = i;
                    flag = true;
                }
                tempbuffer.append(wordchars[i]);

                if (tempbuffer.length() >= 1 || i >= wordchars.length - 1) {
                    wordbuffer.append(wordchars[start]);
                    tempbuffer.delete(0, tempbuffer.length());
                    i = start;
                    flag = false;
                }
            }

            wordchars = wordbuffer.toString().toCharArray();


            StringBuffer finaltextBuffer = new StringBuffer();
            tempbuffer = new StringBuffer();


            int firstcharstart = 0;
            boolean firstcharfirstflag = false;
            int wordlength = 1;
            // Each candidate starts at firstcharstart and grows one char per pass until a hit, the
            // cap or the end of the text.
            for (int i = 0; i < wordchars.length; i++) {
                if (!firstcharfirstflag) {
                    firstcharstart = i;
                    firstcharfirstflag = true;
                }
                tempbuffer.append(wordchars[i]);

                String words = tempbuffer.toString();


                // Start chars that begin no listed word are copied straight through.
                if (i == firstcharstart) {
                    if (!firstwordMap.containsKey(words.toLowerCase())) {
                        finaltextBuffer.append(wordchars[firstcharstart]);
                        tempbuffer.delete(0, tempbuffer.length());
                        i = firstcharstart;
                        firstcharfirstflag = false;
                        continue;
                    } else {
                        wordlength = firstwordMap.get(words.toLowerCase());
                    }
                }

                // Matching ignores letter case because both the list and each candidate are
                // lower-cased; unmatched chars keep their original case in the output.
                if (wfcMap.containsKey(words.toLowerCase())) {
                    finaltextBuffer.append("**");//替换为符号
                    tempbuffer.delete(0, tempbuffer.length());
                    firstcharfirstflag = false;
                } else if (tempbuffer.length() >= wordlength || i >= wordchars.length - 1) {
                    finaltextBuffer.append(wordchars[firstcharstart]);
                    tempbuffer.delete(0, tempbuffer.length());
                    i = firstcharstart;
                    firstcharfirstflag = false;
                }
            }
            // ⊙ characters are stripped after masking.
            return finaltextBuffer.toString().replace("⊙", "");
        }
        return "";
    }
}
