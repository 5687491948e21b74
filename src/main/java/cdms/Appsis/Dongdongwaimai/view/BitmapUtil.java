/*
 * Static helpers that scale or crop bitmaps through Bitmap.createScaledBitmap and
 * Bitmap.createBitmap. resize hands off to the single-bound resizeBitmap when isKeep is false. The
 * width and height resizeBitmap and cropBitmap log sizes, and they return null when Android
 * rejects the arguments or runs out of memory.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.graphics.Bitmap;

import cdms.Appsis.Dongdongwaimai.util.CLog;

public class BitmapUtil {

	
	/**
	 * The longer side becomes max and the other side keeps the same ratio: 800x600 with max 400
	 * gives 400x300. A square takes the else branch, and small images are enlarged too.
	 */
	public static  Bitmap resizeBitmap(Bitmap src , int max ){
		if( src == null ){
			return null;
		}
		
		int width = src.getWidth();
		int height = src.getHeight();
		float rate = 0.0f;
		
		if(width > height){
			rate = max / (float) width;
			width = max;
			height = (int)(height * rate);
		}else{
			rate = max / (float) height;
			height = max;
			width = (int)(width * rate);
		}
			
		return Bitmap.createScaledBitmap(src, width, height, true);
		
	}
	
	/**
	 * With isKeep true, an image is only scaled up, when max exceeds its longer side. Otherwise it
	 * keeps its size. A null src throws here, unlike resizeBitmap.
	 */
	public static  Bitmap resize(Bitmap src , int max, boolean isKeep ){
		
		if(!isKeep){
			return resizeBitmap(src, max);
		}
		
		
			int width = src.getWidth();
			int height = src.getHeight();
			float rate = 0.0f;
			
			if(width > height){
				if(max > width){
					rate = max / (float) width;
					width = max;
					height = (int)(height * rate);
				}
			}else{
				if(max > height){
					rate = max / (float) height;
					height = max;
					width = (int)(width * rate);
				}
			}
				
			return Bitmap.createScaledBitmap(src, width, height, true);
		
		
		
	}
	
	
	/**
	 * Scales to max by max and ignores the aspect ratio.
	 */
	public static  Bitmap resizeSquare(Bitmap src , int max  ){
		if( src == null ){
			return null;
		}
		
		int width = max;
		int height = max;
		
		return Bitmap.createScaledBitmap(src, width, height, true);
		
	}
	
public static  Bitmap resizeBitmap(Bitmap bitmap, int width, int height){
	
		 
	Bitmap bitmap1 = null;
	float ratio, ratioH, ratioW;
	CLog.write("kang--bitmap.getWidth()="+bitmap.getWidth()+",bitmap.getHeight()="+bitmap.getHeight());
	CLog.write("kang--width="+width+",height="+height);
	
	/*여기서 비율을 3:4 이렇게 설정해 놓고 설정한 비율이 현재 적용된 이미지의 비율과 맞는지 보고  해당 비율로 줄임*/
	float minsizeH = (width*4)/3;
	
	CLog.write("minimumsizeH="+minsizeH);
	
	CLog.write("kang-memory1~~~~");
		          
	try
	{
		
		// minsizeH uses integer division before becoming a float, so width 300 gives 400. A source
		// 600x1000 is taller than that, so ratioW = 400*0.78/1000 = 0.312 and the output is
		// 187x312. A shorter source instead gets width*0.75 and a height scaled by ratioH.
		if(bitmap.getHeight()>minsizeH)
			ratio = 0.78f;
		else
	        ratio = 0.75f;
		ratioH = (width*0.75f)/(float)bitmap.getWidth();
		ratioW = (height*0.78f)/(float)bitmap.getHeight();
		CLog.write("ratio="+ratio);
		
	    if(bitmap.getHeight()>minsizeH)
	    	bitmap1 = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth()*ratioW), (int)(height*ratio), true);
		else
		    bitmap1 = Bitmap.createScaledBitmap(bitmap, (int)(width*ratio), (int)(bitmap.getHeight()*ratioH), true);
	      
		System.out.println("resizeBitmap--bitmap1.width="+bitmap1.getWidth()+"bitmap1.height="+bitmap1.getHeight());
		if((bitmap !=null) && (!bitmap.isRecycled()))
		{
			CLog.write("kang-memory2~~~~");
			bitmap.isRecycled();
		}
	   
	}
	
	catch(OutOfMemoryError err)
	{
		System.out.println("outofmemoryerror~~~~~~");
	}
	catch(IllegalArgumentException iea)
	{
		System.out.println("width="+width+"height="+height);
	}
	
	return bitmap1;		
		
	}

	/**
	 * Offsets center the window when the source is larger: cropping 600x600 from 1000x800 gives
	 * x=200, y=100. A source smaller than the window makes createBitmap throw, and null is
	 * returned.
	 */
	public static  Bitmap cropBitmap(Bitmap bitmap, int width, int height){
		
		
     int originWidth = bitmap.getWidth();
     int originHeight = bitmap.getHeight();
     
     Bitmap cropedBitmap = null;
     
     System.out.println("cropBitmap--width="+width+"height="+height+"originwidth="+originWidth+"originheight="+originHeight);
     int x = 0, y = 0;
     
     if(originWidth>width){
    	x = (originWidth-width)/2;
    	System.out.println("cropBitmap--x="+x);
     }
     if(originHeight>height)
     {
      y =( originHeight-height)/2;
      System.out.println("cropBitmap--y="+y);
     }
  
     if(x<0)
      x = 0;
  	 else if(y<0)
 	  y=0;
  
    try 
    {
     cropedBitmap = Bitmap.createBitmap(bitmap, x, y, width, height);
     System.out.println("cropedBitmap--cropedBitmap.width="+cropedBitmap.getWidth()+
    		                                  "cropedBitmap.height="+cropedBitmap.getHeight());
     
     if((bitmap !=null) && (!bitmap.isRecycled()))
		{
			CLog.write("cropedBitmap~~~~");
			bitmap.isRecycled();
		}
      
    }catch (IllegalArgumentException e) {
     e.printStackTrace();
     System.out.println(
       "x="+x+"y="+y+"width="+width+"height="+height);
    }
    
    catch(OutOfMemoryError err)
    {
    	CLog.write("outofmemoryError~~~~~~~");
    	
    	
    }
   
    return cropedBitmap;
   }

}
