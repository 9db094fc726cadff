package com.daldevex.ztx.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * <pre>
 *     desc  : shell 相关工具类
 *     
 * </pre>
 */
public final class ShellUtils {

    /**
     * Holds static helpers only; construction fails even when attempted by reflection.
     */
    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 执行命令并且返回结果
     *
     * @param command 命令
     * @param isRooted 是否需要 root 权限执行
     * @return 执行信息
     */
    public static CommandResult execCmd(final String command, final boolean isRooted) {
        // A single command goes through the array overload with result messages turned on.
        return execCmd(new String[]{command}, isRooted, true);
    }

    /**
     * 执行命令并且返回结果
     *
     * @param commands 命令列表
     * @param isRooted 是否需要 root 权限执行
     * @return 执行信息
     */
    public static CommandResult execCmd(final List<String> commands, final boolean isRooted) {
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRooted, true);
    }

    /**
     * 执行命令并且返回结果
     *
     * @param commands 命令数组
     * @param isRooted 是否需要 root 权限执行
     * @return 执行信息
     */
    public static CommandResult execCmd(final String[] commands, final boolean isRooted) {
        return execCmd(commands, isRooted, true);
    }

    /**
     * 执行命令
     *
     * @param command 命令
     * @param isRooted 是否需要 root 权限执行
     * @param isNeedResultMsg 是否需要返回消息
     * @return 执行信息
     */
    public static CommandResult execCmd(final String command, final boolean isRooted, final boolean isNeedResultMsg) {
        return execCmd(new String[]{command}, isRooted, isNeedResultMsg);
    }

    /**
     * 执行命令
     *
     * @param commands 命令
     * @param isRooted 是否需要 root 权限执行
     * @param isNeedResultMsg 是否需要返回消息
     * @return 执行信息
     */
    public static CommandResult execCmd(final List<String> commands, final boolean isRooted, final boolean isNeedResultMsg) {
        return execCmd(commands == null ? null : commands.toArray(new String[]{}), isRooted, isNeedResultMsg);
    }

    /**
     * 执行命令
     *
     * @param commands 命令列表
     * @param isRoot 是否需要 root 权限
     * @param isNeedResultMsg 是否需要返回消息
     * @return 执行信息
     */
    public static CommandResult execCmd(final String[] commands, final boolean isRoot, final boolean isNeedResultMsg) {
        // Stays -1 when the array is null or empty, or when starting or waiting on the shell
        // throws.
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // Commands are written to one shell's stdin rather than passed as arguments; "su" runs
            // them as root.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, so one null item does not stop the rest.
                if (command == null) {
                    continue;
                }
                // getBytes uses the platform default charset, while output is read back as UTF-8.
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // Without the trailing exit the shell keeps reading stdin and waitFor does not return.
            os.writeBytes("exit\n");
            os.flush();
            // Both outputs are read to their end, the error output on a thread of its own, before
            // the shell is waited for: a shell whose output pipe is full never exits.
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
            final BufferedReader errorReader = errorResult;
            final StringBuilder errorText = errorMsg;
            Thread errorThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String line;
                        while ((line = errorReader.readLine()) != null) {
                            errorText.append(line);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            errorThread.start();
            String line;
            // Lines are appended without separators, so multi-line output comes back joined
            // into one line.
            while ((line = successResult.readLine()) != null) {
                successMsg.append(line);
            }
            errorThread.join();
            // The shell's exit status, which is the status of the last command it ran.
            result = process.waitFor();
            if (!isNeedResultMsg) {
                successMsg = null;
                errorMsg = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Streams are closed and the process is destroyed even after an exception.
            CloseUtils.closeIO(os, successResult, errorResult);
            if (process != null) {
                process.destroy();
            }
        }
        // The messages are null when isNeedResultMsg is false or when an exception was thrown
        // before reading began.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
    }

    public static class CommandResult {

        /**
         * 命令执行结果
         */
        public int    result;
        /**
         * 执行成功信息
         */
        public String successMsg;
        /**
         * 执行失败信息
         */
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
