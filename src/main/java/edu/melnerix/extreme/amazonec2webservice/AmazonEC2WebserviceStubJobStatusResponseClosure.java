package edu.melnerix.extreme.amazonec2webservice;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
 * A data source that serializes a JobStatusResponse under its own element name.
 *
 */
class AmazonEC2WebserviceStubJobStatusResponseClosure extends ADBDataSource {

    final AmazonEC2WebserviceStub.JobStatusResponse response;

    /**
     * Kept only for serialize; the superclass constructor is not handed the factory.
     */
    private final OMFactory factory;

    /**
     * 
     * @param response the JobStatusResponse this data source represents
     * @param adbBean the bean handed to the ADBDataSource
     * @param qName the qname associated with this data source
     * @param factory the OMFactory that is used to create the om nodes
     */ 
    AmazonEC2WebserviceStubJobStatusResponseClosure(AmazonEC2WebserviceStub.JobStatusResponse response, ADBBean adbBean, QName qName, OMFactory factory) {
        super(adbBean, qName);
        this.response = response;
        this.factory = factory;
    }

    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
        // Writes under JobStatusResponse.MY_QNAME, not the qName given to the constructor, so the
        // element name is fixed by the type whatever the caller passes.
        response.serialize(AmazonEC2WebserviceStub.JobStatusResponse.MY_QNAME, factory, xmlWriter);
    }

}
