/*
 * Answers memory queries from Dart over a method channel that is registered when the engine
 * attaches and loses its handler when it detaches. Each call name maps to one branch of
 * onMethodCall, which replies once with a Long byte count or with notImplemented. Process usage
 * comes from the resident set size in /proc/self/status, with a heap-based estimate as fallback.
 * Free and total device memory come from ActivityManager.
 */
package app.memory

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.regex.Pattern;

/**
 * [MemoryPlugin] - [FlutterPlugin] to export native methods to get memory usage.
 */
class MemoryPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
  private lateinit var channel: MethodChannel
  /**
   * Set in onAttachedToEngine; onMethodCall needs it for the two memory-info branches.
   */
  private lateinit var context: Context

  companion object {
    // Fallback when /proc/self/status cannot be read: native heap plus used Java heap
    @JvmStatic
    fun currentMemoryUsage(): Long {
      val nativeUsage = Debug.getNativeHeapAllocatedSize()
      // Used Java heap is the memory the runtime has claimed minus the part of it that is still
      // free.
      val dalvikUsage = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
      return nativeUsage + dalvikUsage
    }
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    context = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "io.secretai.llm/memory")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    when (call.method) {
      "getProcessMemory" -> {
        // VmRSS is reported in kB
        val processMem = try {
          File("/proc/self/status").readLines()
            .firstOrNull { it.contains("VmRSS:") }
            ?.let { Pattern.compile("[^0-9]").matcher(it).replaceAll("").toLongOrNull()?.times(1024) }
            ?: currentMemoryUsage()
        } catch (ex: Exception) {
          currentMemoryUsage()
        }
        result.success(processMem)
      }

      "getFreeMemory" -> {
        val memInfo = context.getSystemService(Context.ACTIVITY_SERVICE)
          .let { manager -> 
            manager as ActivityManager 
          }
          .let { activityManager ->
            ActivityManager.MemoryInfo().also {
              // getMemoryInfo fills the new MemoryInfo in place; availMem and totalMem are in
              // bytes.
              activityManager.getMemoryInfo(it)
            }
          }
        val freeMem = memInfo.availMem
        result.success(freeMem)
      }

      "getTotalMemory" -> {
        val memInfo = context.getSystemService(Context.ACTIVITY_SERVICE)
          .let { manager -> 
            manager as ActivityManager 
          }
          .let { activityManager ->
            ActivityManager.MemoryInfo().also {
              activityManager.getMemoryInfo(it)
            }
          }
        val totalMem = memInfo.totalMem
        result.success(totalMem)
      }
      
      else -> {
        result.notImplemented()
      }
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Stops replies on this channel; a later attach creates a new channel.
    channel.setMethodCallHandler(null)
  }
}
