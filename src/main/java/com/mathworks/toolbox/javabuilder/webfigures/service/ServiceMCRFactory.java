/*
 * Creates MWMCR instances for the "service" archive by delegating to MWMCR.newInstance with this
 * class and its fixed name and id. Options missing a CTF source get the default one, which loads
 * through this class's class loader and extracts to the cache.
 */
package com.mathworks.toolbox.javabuilder.webfigures.service;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class ServiceMCRFactory {
   private static final String sComponentId = "service_6F56A04DB907E9420672E47E3D8F630F";
   private static final String sComponentName = "service";
   private static final MWComponentOptions sDefaultComponentOptions = 
      new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, 
      new MWCtfClassLoaderSource(ServiceMCRFactory.class));
   
   private ServiceMCRFactory() {
   }
   
   /**
    * A null CTF source triggers a copy of mwOptions, so the default source is set on that copy and
    * the caller's object is left as passed.
    */
   public static MWMCR newInstance(MWComponentOptions mwOptions) throws MWException {
      if (null == mwOptions.getCtfSource()) {
         mwOptions = new MWComponentOptions(mwOptions);
         mwOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
      }
      return MWMCR.newInstance(mwOptions,ServiceMCRFactory.class, sComponentName, 
                     sComponentId, new int[]{8,5,0});
   }
   
   public static MWMCR newInstance() throws MWException {
      return newInstance(sDefaultComponentOptions);
   }
}
