/*
 * Keeps one sample record as a Java string literal: a brace-wrapped, comma-separated list of
 * key=value entries describing a connection, from its name and rates through protection, routing,
 * monitoring and port settings. Running main only builds the string into a local variable. The
 * value forms and key spellings in the text are what any code reading such records has to cope
 * with.
 */
package com.nokia.wsrc.tapi.v2.equipment.dao;

/**
 * Keys are case-sensitive, and some differ only by case or suffix, such as payloadType and
 * payloadtype1. A few keys carry a space before the equals sign, as in pathAlarmMoveMaxAttempt
 * ='0', so a reader that does not trim would see a trailing space in the key.
 */
public class Test {
	
	/**
	 * Assigns the record to the local in and returns. Anything splitting this text must split only
	 * at commas outside braces and brackets, because values such as
	 * fromne1_AdditionalInfo={name=ENEMP1, id=307, type=Node, productName=External Network} hold
	 * commas of their own.
	 */
	public static void main(String[] args) {
		// Every piece joined by + is a literal, so the whole is one constant expression. At each
		// join one side carries the space after the comma, which keeps entries separated by comma
		// and space. Values come in several forms: quoted text like connshape='8', and quoted
		// 'null' as distinct from bare null in txParamData=null. Others are empty quotes as in
		// customerName='', bare numbers and booleans like connectionid=-1 and rollBack=false, an
		// empty map additionalInfo={}, an empty list otnRoutingConstraints=[], and the slash form
		// fromport1_AdditionalInfo=null/null.
		String in = "{requestId=0, templateId=0, eventServerUrl='null', eventChannel='null', connshape='8'," + 
				" customerName='', connectionname='Auto_MPVNE_Unprotected_Ser1_1GE_ODU2', connectionalias='null', connectionalias2='null'," + 
				" serviceratetype='Ethernet', servicerate='1GbE', trailrate='ODU0', bandwidth='1', cirrate='0', eirrate='0'," + 
				" cbs='CBS16', ebs='CBS16', cevlan='null', svlan='null', xmnAZCBS='null', xmnZACBS='null'," + 
				" xmnAZCIR='null', xmnZACIR='null', xmnAZPBS='null', xmnZAPBS='null', xmnAZPIR='null', xmnZAPIR='null'," + 
				" protectiontype='9', protection='null', servicereservation='false', reservationExpiryDate='null', fec='UseNEValue'," + 
				" encoding='', waveShape='', phaseEncoding='Absolute', lineModeProfile='null', lopc='false', ASONRouted='false'," + 
				" allowAsonResources='false', lBandFreq='false', subsea='null', Latency='true', OpenSNCP='false', ntwSliceId='null'," + 
				" latencyConstraintPolicy='null', latencyValue='null', broadcast='null', noOfCarrier=0, aEndCard='null'," + 
				" zEndCard='null', payloadtype1='null', createdByAson='null', ASEControlMode='null', ASEHoldOffTimer='null'," + 
				" restoration='null', MRNTunnel='false', asonOverlay='null', ASONConnectionType='noTunnel', aendworkport='porta'," + 
				" rollBack=false, omsProtectionMode='OMSP', opticalImpairmentRouting='null'," + 
				" linkspan='null', fromne1='ENEMP1', fromport1='ODU0-PT-1', fromne2='null', fromport2='null', tone1='2306MPCBAND04'," + 
				" toport1='20AN80-8-4-1', tone2='null', toport2='null', fromPort1XFP='', fromPort2XFP='', toPort1XFP=''," + 
				" toPort2XFP='', otherFromPort1XFP='null', otherFromPort2XFP='null', otherToPort1XFP='null', otherToPort2XFP='null', fromporttype1='UnTerminated', fromporttype2='null'," + 
				" toporttype1='Terminated', toporttype2='null', fromPort1Cpeflag='null', fromPort2Cpeflag='null', toPort1Cpeflag='null'," + 
				" toPort2Cpeflag='null', fromne1_AdditionalInfo={name=ENEMP1, id=307, type=Node, productName=External Network}," + 
				" tone1_AdditionalInfo={name=2306MPCBAND04, id=186, type=Node, productName=1830PSS}," + 
				" additionalInfo={}, fromport1_AdditionalInfo=null/null, fromport2_AdditionalInfo=null, toport1_AdditionalInfo=null/null," + 
				" toport2_AdditionalInfo=null, port1timeslot='1', port2timeslot='null', port3timeslot='null', port4timeslot='null'," + 
				" transmissionmode='null', routing='1', orderstep='9', routedisplay='true', containerrate='ODU0', lineRate=''," + 
				" signalType='1GbE', clientSel='', a1ClientSel='', z1ClientSel='', a2ClientSel='null', z2ClientSel='null'," + 
				" LOSPropagation='BothAZ', xmnActualBitRate='Default', ssfDelayTimer='null', polarization='null'," + 
				" odukAZSrcTrace='null', odukZASrcTrace='null', odukTraceMismatchDectMode='UseNevalue', odukTraceMismatchAction='UseNEValue', xmnAZClientClassificationMode='null'," + 
				" xmnZAClientClassificationMode='null', ProvisionedBitRate='UseNEValue', ProvisionedBitRateDsr='UseNEValue'," + 
				" fecEnable='UseNEValue', asymInterwk='UseNevalue', Odu4InterworkingMode='UseNEValue', encryptionState='UseNEValue', encryptionNextKey='null'," + 
				" encryptionWKAT='null', encryptionSwitchOverToNextKey='UseNEValue', payloadType='UseNEValue', PayloadTypeMismatchResponse='UseNEValue'," + 
				" mappingmode='UseNevalue', EncapsulationMode='UseNEValue', apsEnable='UseNEValue', ssmSupport='UseNEValue', outQl='UseNEValue'," + 
				" timeSlotL1='null', spectrumWidth='spectrumwidth_500', guardBand='null', txParamData=null, tcmLevel='notcm'," + 
				" waitForServerRestoration='na', preferredRestorationMode='norestore', reversionMode='manual', maxlatency='null'," + 
				" pathAlarmMoveMaxAttempt ='0', pathAlarmMoveHoldOffTime ='300', maxRestorationAttempts ='null', maxSpareRestorationAttempts ='null'," + 
				" defaultsetuppriority='5', defaultpriority='4', includecolorprofile='null', excludecolorprofile='null', scId='null'," + 
				" softRevertiveSncpMode='null', softRevertiveSncpTimeout='null', clientprotectiontype='0'," +
				" clientSwitchMode='uni', clientholdofftime='0', clientprotectedMethod='0', clientprotectingMethod='0', clientsignaldegrade='0', clientwaittime='5', clientrevertivemode='1', " +
				"nwkprotectiontype='0', nwkSwitchMode='uni', nwkholdofftime='0', nwkprotectedMethod='0', nwkprotectingMethod='0', nwksignaldegrade='0', nwkwaittime='5', " +
				"nwkrevertivemode='1', asonsubntwkprttype='SNCP',"+
				" pm15min='true', pmdata15='0', direction15='0'," +
				" tpmonitor15='2', reportinfo15='1',"+
				" pm24hr='true', pmdata24='0', direction24='0', tpmonitor24='2', reportinfo24='0', " +
				"nimEnabled='true', linkUtilProfile='MEDIUM',"+
				" alarmEnable='NOTSET', autoInService='Enable', autoInServiceTimer='', portAdminState='null'," + 
				" a1osnr='null', a2osnr='null', z1osnr='null', z2osnr='null', a1sigosnr='null', z1sigosnr='null'," +
				" routingeffort='2', physicalLinkDiversity='true'," +
				" diversityRule='null', routefrequency='', routefrequency2='', ordersensitive='false', otnRoutingConstraints=[]," + 
				" otnDestinationLegs=null, wavekeyConfig='null', wavekeytype='unkeyed', azwavekeypref='none', zawavekeypref='none'," + 
				" wavekeyassignment='system', azwavekeypair='null', zawavekeypair='null', azwavekeyrekey='NORekey', zawavekeyrekey='NORekey'," + 
				" hassdx='no', freq1='null', freq1azwavekeypair='null', freq1zawavekeypair='null', freq2='null', freq2azwavekeypair='null'," + 
				" freq2zawavekeypair='null', freq3='null', freq3azwavekeypair='null', freq3zawavekeypair='null', freq4='null', freq4azwavekeypair='null'," + 
				" freq4zawavekeypair='null', allowUncommissioned='true', provisionwavekey='na', connectionid=-1, orderid=-1," +
				" ordernumber='null', rearrange='soft', reinstate='none', operation='create', hasopsb='null'," +
				" fromaside='working', asidefromne='null', asidefromport='null', frombside='Protection', bsidefromne='null'," + 
				" bsidefromport='null', toaside='working', asidetone='null', asidetoport='null', tobside='Protection', bsidetone='null'," +
				" bsidetoport='null', opsbrevertivemode='Disabled', opsbrestoretime='5', asidefromport_AdditionalInfo=null," +
				" bsidefromport_AdditionalInfo=null, asidetoport_AdditionalInfo=null, bsidetoport_AdditionalInfo=null, hasycable='no'," +
				" hasycable1='no', ycablefromne='null', ycablefromprotne='null', ycablefromwkport='null', ycablefromprotPort='null'," +
				" ycablefromprotPort1='null', ycabletone='null', ycabletoprotne='null', ycabletowkport='null', ycabletoprotport='null', ycabletoprotport1='null'," + 
				" ycableswitchmode='uni', ycableprotectionmode='standard', ycableholdofftime='null', ycablerevertivemode='Disabled', " +
				"ycablerestoretime='5', ycabletimeslot='1', ycablesignaldegrade='', fromwkPort1XFP='null', fromprotPort1XFP='null', towkPort1XFP='null', " +
				"toprotPort1XFP='null', otherFromwkPort1XFP='null', otherFromprotPort1XFP='null', otherTowkPort1XFP='null', otherToprotPort1XFP='null'," + 
				" ycablefromwkport_AdditionalInfo=null, ycablefromprotPort_AdditionalInfo=null, ycabletowkport_AdditionalInfo=null," + 
				" ycabletoprotport_AdditionalInfo=null, ycabletoprotport1_AdditionalInfo=null, ycablefromprotPort1_AdditionalInfo=null," + 
				" opsaRevertiveMode='disable', opsaWaitToRestore='5', hasopsa='no', serverAsonRouted='null', CsfDelayTimer='null', ClientPortHoldoffTimer='null'}";
	}
}
